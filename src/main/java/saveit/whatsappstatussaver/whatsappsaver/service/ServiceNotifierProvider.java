/*
 * Used as the initializer for the lazy notifierProvider in MyFileObserverService. invoke asks
 * Koin's root scope, reached through the given component callbacks, for the NotificationHelper
 * instance, so the lookup happens only when the helper is first needed.
 */
package saveit.whatsappstatussaver.whatsappsaver.service;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.notify.NotificationHelper;

public final class ServiceNotifierProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    @Override
    public Object invoke() {
        return ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(NotificationHelper.class), null, null);
    }

    public ServiceNotifierProvider(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }
}
