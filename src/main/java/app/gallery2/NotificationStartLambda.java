/*
 * A callback from the settings page that pushes its result into the shared view model and then,
 * when notifications are switched on, starts the file-watching service. It uses the settings
 * fragment's context, activity and service intent. A detached fragment skips the start because its
 * context is null. On API 33 and above, though, a null activity fails checkNotNull before that
 * point.
 */
package app.gallery2;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import app.ads.ui.PreferenceHelper;

import saveit.whatsappstatussaver.whatsappsaver.service.MyFileObserverService;

/**
 * The first argument is ignored and the third is only checked. The second becomes currentIndex,
 * and both reload flags receive TRUE.
 */
public final class NotificationStartLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function3<Boolean, Integer, String, kotlin.Unit> {
    public final SettingsFragment fragment;

    public NotificationStartLambda(SettingsFragment settingsFragment) {
        super(3);
        this.fragment = settingsFragment;
    }

    @Override // kotlin.jvm.functions.Function3
    public final kotlin.Unit invoke(Boolean obj, Integer obj2, String obj3) {
        ((Boolean) obj).booleanValue();
        int intValue = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter((String) obj3, "it2");
        this.fragment.getViewModel().currentIndex = intValue;
        androidx.lifecycle.MutableLiveData<Boolean> reloadSaved = this.fragment.getViewModel().reloadSaved;
        Boolean bool = Boolean.TRUE;
        reloadSaved.setValue(bool);
        this.fragment.getViewModel().reloadStatuses.setValue(bool);
        SettingsFragment settingsFragment = this.fragment;
        // The service is considered only when "showNotification" is set. On API 33 and above it
        // also needs the POST_NOTIFICATIONS permission.
        if (PreferenceHelper.getInstance(settingsFragment.getContext()).getBoolean("showNotification")) {
            if (Build.VERSION.SDK_INT >= 33) {
                androidx.fragment.app.FragmentActivity activity = settingsFragment.getActivity();
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is
                // granted, so valueOf is TRUE only when the permission is missing.
                Boolean valueOf = activity == null ? null : Boolean.valueOf(ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0);
                Intrinsics.checkNotNull(valueOf);
                // Without the permission the lambda returns before any service start. For example,
                // a denied grant on API 34 leaves the watcher as it is, while the index and reload
                // flags are already set.
                if (valueOf.booleanValue()) {
                    PreferenceHelper.getInstance(settingsFragment.getContext()).getBoolean("dialogShowForFirstTime");
                    return kotlin.Unit.INSTANCE;
                }
            }
            Context context = settingsFragment.getContext();
            if (context != null) {
                MyFileObserverService.ServiceLauncher serviceLauncher = MyFileObserverService.launcher;
                // When isObserving is already set, a plain start is enough. Otherwise
                // startForegroundSafely is used. Both calls take the intent built by
                // getServiceIntent.
                if (MyFileObserverService.isObserving) {
                    serviceLauncher.startServiceSafely(context, settingsFragment.getServiceIntent(context));
                } else {
                    serviceLauncher.startForegroundSafely(context, settingsFragment.getServiceIntent(context));
                }
                Log.d("TAG", "startNotificationCalledHome: ");
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
