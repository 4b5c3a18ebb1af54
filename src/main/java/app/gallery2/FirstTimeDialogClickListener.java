/*
 * Handles a click in HomeFragment's first-time notification dialog. It records in preferences that
 * the dialog was shown, dismisses it, and then either opens the notification settings screen or
 * launches the notification permission request. The fragment, the permission flag and the activity
 * are captured at construction, so the branch taken follows the flag given then, not the state at
 * click time.
 */
package app.gallery2;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.notify.NotificationHelper;
import app.ads.ui.PreferenceHelper;
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment;

public final class FirstTimeDialogClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final boolean notificationAllowed;
    public final FragmentActivity activity;

    public FirstTimeDialogClickListener(HomeFragment fragment, boolean notificationAllowed, FragmentActivity activity) {
        this.fragment = fragment;
        this.notificationAllowed = notificationAllowed;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeFragment fragment = this.fragment;
        boolean notificationAllowed = this.notificationAllowed;
        Activity activity = this.activity;
        int i = HomeFragment.INITIAL_TAB_INDEX;
        try {
            PreferenceHelper.getInstance(fragment.getContext()).putBoolean2("dialogShowForFirstTime", true);
            AlertDialog dialog = fragment.notificationDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // When notifications are already allowed, the settings screen opens only on API 26 and
            // above; on older versions nothing further happens. Otherwise the runtime permission
            // is requested through the fragment's launcher.
            if (notificationAllowed) {
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationHelper helper = fragment.notificationHelperLazy.getValue();
                    fragment.startActivity(helper != null ? helper.createSettingsIntent() : null);
                }
            } else {
                fragment.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            }
        } catch (Exception e2) {
        }
        // This runs after the catch, so the dialog is still dismissed when opening settings or
        // launching the request throws, as long as the fragment has an activity that is not
        // finishing.
        if (fragment.notificationDialog != null && fragment.getActivity() != null && !activity.isFinishing()) {
            AlertDialog dialog2 = fragment.notificationDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
    }
}
