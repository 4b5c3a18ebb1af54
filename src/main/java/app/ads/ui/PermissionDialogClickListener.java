/*
 * Handles the confirm button of a storage-permission dialog. If the button shows the
 * go-to-settings text, it closes the dialog, opens this app's details page in system settings and
 * returns. Otherwise it requests WRITE_EXTERNAL_STORAGE when the request code field is 1, then
 * dismisses the dialog if the activity is still running.
 */
package app.ads.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.ActivityCompat;


import saveit.whatsappstatussaver.whatsappsaver.R;

import timber.log.Timber;
public final class PermissionDialogClickListener implements View.OnClickListener {
    public final Dialog alertDialog;
    public final Activity mainScreen;
    /**
     * Request code handed to requestPermissions; the activity's result callback receives this same
     * value.
     */
    public final int RC_RUNTIME_PERMISSION = 2;

    public PermissionDialogClickListener(TextView textView, Activity activity, Dialog dialog) {
        this.tvPermissionOk = textView;
        this.mainScreen = activity;
        this.alertDialog = dialog;
    }

    public final TextView tvPermissionOk;


    @Override
    public final void onClick(View view) {
        TextView textView = this.tvPermissionOk;
        Activity activity = this.mainScreen;
        Dialog dialog = this.alertDialog;
        int i = this.RC_RUNTIME_PERMISSION;
        // Each check throws on null, so all three constructor arguments must be set.
        Intrinsics.checkNotNullParameter(textView, "$tv_per_ok");
        Intrinsics.checkNotNullParameter(activity, "$mainScreen");
        Intrinsics.checkNotNullParameter(dialog, "$alertDialog");

        // The button reads "go to settings" once the permission was denied for good
        if (Intrinsics.areEqual(textView.getText(), activity.getString(R.string.txt_go_to_settings))) {
            // Any failure, for example no activity able to handle the settings intent, is
            // swallowed and the click ends without further work.
            try {
                dialog.dismiss();
                Intent implicit = new Intent();
                implicit.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Builds a package: URI from this app's package name so the settings screen opens
                // on this app.
                implicit.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(implicit);
                return;
            } catch (Exception unused) {
                return;
            }
        }
        if (i == 1) {
            String e = Intrinsics.stringPlus("Permission Check ", ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE"));
            Timber.e(e);
            // When the system would show a rationale, the request is still made and the
            // GeneraricCheck preference is also set to true.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, i);
                PreferenceHelper.getInstance(activity).putBoolean2("GeneraricCheck", true);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, i);
            }
        }
        // The settings branch has already returned, so this dismiss follows only the request path.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }

}
