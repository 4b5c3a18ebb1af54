package app.gallery2;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import f8.bp;

import app.ads.ui.PreferenceHelper;

import saveit.whatsappstatussaver.whatsappsaver.service.MyFileObserverService;

/**
 * The first argument is ignored and the third is only checked. The second becomes selectedIndex,
 * and both reload flags receive TRUE.
 */
public final class NotificationStartLambda extends fd.g_2<wc.j_2> implements ed.q<Boolean, Integer, String, wc.j_2> {
    public final SettingsFragment fragment;

    public NotificationStartLambda(SettingsFragment settingsFragment) {
        super(3);
        this.fragment = settingsFragment;
    }

    @Override // ed.q
    public final void g(Object obj, Object obj2, Object obj3) {
        ((Boolean) obj).booleanValue();
        int intValue = ((Number) obj2).intValue();
        bp.g((String) obj3, "it2");
        this.fragment.getViewModel().selectedIndex = intValue;
        androidx.lifecycle.s_2<Boolean> reloadSaved = this.fragment.getViewModel().reloadSaved;
        Boolean bool = Boolean.TRUE;
        reloadSaved.k(bool);
        this.fragment.getViewModel().reloadStatuses.k(bool);
        SettingsFragment settingsFragment = this.fragment;
        // The service is considered only when "showNotification" is set. On API 33 and above it
        // also needs i0_2.w to return true.
        if (PreferenceHelper.getInstance(settingsFragment.p()).getBoolean("showNotification")) {
            if (Build.VERSION.SDK_INT >= 33) {
                androidx.fragment.app.u_2 activity = settingsFragment.l();
                Boolean valueOf = activity == null ? null : Boolean.valueOf(!androidx.lifecycle.i0_2.w(activity));
                bp.d(valueOf);
                if (valueOf.booleanValue()) {
                    // The value read here is discarded, so this path starts nothing.
                    PreferenceHelper.getInstance(settingsFragment.p()).getBoolean("dialogShowForFirstTime");
                    return;
                }
            }
            Context context = settingsFragment.p();
            if (context != null) {
                MyFileObserverService.ServiceLauncher serviceLauncher = MyFileObserverService.launcher;
                // An observer that is already running gets a plain start. Otherwise a foreground
                // start is used. A null context starts neither.
                if (MyFileObserverService.isObserving) {
                    serviceLauncher.startServiceSafely(context, settingsFragment.getServiceIntent(context));
                } else {
                    serviceLauncher.startForegroundSafely(context, settingsFragment.getServiceIntent(context));
                }
                Log.d("TAG", "startNotificationCalledHome: ");
            }
        }
    }
}
