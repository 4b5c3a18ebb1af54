/*
 * Reacts to a package choice delivered as a Kotlin three-argument function of (permission flag,
 * index, package name). On API levels above 29, a recognised package without permission stores an
 * app type in the status view model and opens the permission dialog. Two packages go through the
 * storage-permission check instead when PackageUtils reports them available. Every path that falls
 * through may start the file observer service, depending on the showNotification preference, and
 * then ends with refreshUi.
 */
package app.gallery2;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import dialogs.StatusDialogsKt;
import kotlin.jvm.internal.Intrinsics;
import app.ads.ui.PreferenceHelper;
import saveit.whatsappstatussaver.whatsappsaver.service.MyFileObserverService;
import app.util.PackageUtils;

/**
 * Handles the selection of a WhatsApp package.
 * Asks for storage access or shows the permission dialog when needed,
 * starts the notification service when enabled, then refreshes the UI.
 */
public final class PackageSelectionHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function3<Boolean, Integer, String, kotlin.Unit> {
    public final StatusFragment fragment;

    /**
     * Arity 3 given to the Kotlin Lambda base matches Function3.
     */
    public PackageSelectionHandler(StatusFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    @Override
    public kotlin.Unit invoke(Boolean p1, Integer p2, String p3) {
        // The arguments must be non-null, because onPackageSelected unboxes the flag and the
        // index.
        onPackageSelected(p1, p2, p3);
        return kotlin.Unit.INSTANCE;
    }

    public void onPackageSelected(Object p1, Object p2, Object p3) {
        boolean hasPermission = (Boolean) p1;
        ((Number) p2).intValue();
        String str = (String) p3;
        // API 29 and below skip the package checks and go straight to the notification step. So do
        // unmatched packages and packages that already have permission.
        if (Build.VERSION.SDK_INT > 29) {

            switch (str) {
                // The app type stored before the dialog is the value passed to
                // showPermissionDialog. It is 4 here, 5 for the next package, then 1, 3 and 2 for
                // the rest.
                case "com.lbe.parallel.intl":
                    if (!hasPermission) {
                        fragment.getStatusViewModel().appType = 4;
                        fragment.showPermissionDialog(fragment.getStatusViewModel().appType);
                        return;
                    }

                    break;

                case "com.lbe.parallel.intl.w4b":
                    if (!hasPermission) {
                        fragment.getStatusViewModel().appType = 5;
                        fragment.showPermissionDialog(fragment.getStatusViewModel().appType);
                        return;
                    }

                    break;
                case "com.whatsapp": {
                    // When the package is available, the storage check owns the outcome. The
                    // method returns without the notification step or its own refreshUi, and the
                    // callback refreshes only on a granted result.
                    boolean isAlreadyAvailable = PackageUtils.isAvailable("com.whatsapp");
                    if (isAlreadyAvailable) {
                        androidx.fragment.app.FragmentActivity activityLocal = fragment.getActivity();
                        // If getActivity() gives null, the handler returns without any refresh.
                        if (activityLocal == null)
                            return;
                        kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback = new WhatsappPermissionCallback(fragment);
                        StatusDialogsKt.checkStoragePermission(activityLocal,
                                callback);
                        return;

                    }

                    // This is reached only when the package is not available; the flag then
                    // chooses between the dialog and falling through.
                    if (!hasPermission) {
                        fragment.getStatusViewModel().appType = 1;
                        fragment.showPermissionDialog(fragment.getStatusViewModel().appType);
                        return;
                    }

                    break;
                }
                case "com.gbwhatsapp":
                    if (!hasPermission) {
                        fragment.getStatusViewModel().appType = 3;
                        fragment.showPermissionDialog(fragment.getStatusViewModel().appType);
                        return;
                    }

                    break;

                case "com.whatsapp.w4b": {

                    boolean isAlreadyAvailable = PackageUtils.isAvailable("com.whatsapp.w4b");
                    if (isAlreadyAvailable) {
                        androidx.fragment.app.FragmentActivity activityLocal = fragment.getActivity();
                        if (activityLocal == null)
                            return;
                        kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback = new W4bPermissionCallback(fragment);
                        StatusDialogsKt.checkStoragePermission(activityLocal,
                                callback);
                        return;

                    }

                    if (!hasPermission) {
                        fragment.getStatusViewModel().appType = 2;
                        fragment.showPermissionDialog(fragment.getStatusViewModel().appType);
                        return;
                    }

                    break;

                }
            }
        }

        // The notification step runs only when this preference is set; otherwise only refreshUi
        // follows.
        if (PreferenceHelper.getInstance(fragment.getContext()).getBoolean("showNotification")) {
            // On API 33 and above, a missing notification permission skips the service and just
            // refreshes. checkNotNull throws when the fragment has no activity, since needsPrompt
            // is then null.
            if (Build.VERSION.SDK_INT >= 33) {
                androidx.fragment.app.FragmentActivity hostActivity = fragment.getActivity();
                Boolean needsPrompt = hostActivity == null ? null : androidx.core.content.ContextCompat.checkSelfPermission(hostActivity, "android.permission.POST_NOTIFICATIONS") != android.content.pm.PackageManager.PERMISSION_GRANTED;
                Intrinsics.checkNotNull(needsPrompt);
                if (needsPrompt) {
                    PreferenceHelper.getInstance(fragment.getContext()).getBoolean("dialogShowForFirstTime");
                    fragment.refreshUi();
                    return;
                }
            }
            Context context = fragment.getContext();
            if (context != null) {
                MyFileObserverService.ServiceLauncher launcher = MyFileObserverService.launcher;
                // An observing service is started through startServiceSafely; otherwise it goes
                // through startForegroundSafely. Both calls use the same intent built by the
                // fragment.
                if (MyFileObserverService.isObserving) {
                    launcher.startServiceSafely(context, fragment.createServiceIntent(context));
                } else {
                    launcher.startForegroundSafely(context, fragment.createServiceIntent(context));
                }
                Log.d("TAG", "startNotificationCalledHome: ");
            }
        }
        fragment.refreshUi();
    }
}
