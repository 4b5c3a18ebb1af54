package saveit.whatsappstatussaver.whatsappsaver.service;

import android.content.ComponentCallbacks;

import ed.Function0;

import f8.sp0;

import fd.Lambda;
import fd.Reflection;

import app.notify.NotificationHelper;

/**
 * Returns a NotificationHelper, looked up by its class through the component it was created with.
 */
public final class ServiceNotifierProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    @Override
    public Object c() {
        return sp0.b(callbacks).b
                .b(Reflection.a(NotificationHelper.class), null, null);
    }

    public ServiceNotifierProvider(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }
}
