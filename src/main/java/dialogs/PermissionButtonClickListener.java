/*
 * The click starts by comparing the button's current text with a string resource to choose a path.
 * Both paths first dismiss the dialog held in the shared permission field and swallow any
 * exception. The request path hands permissionAllowed to PermissionResultCallback, so the caller
 * hears true or false only when the permission library reports back, not during this click.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.gun0912.tedpermission.normal.TedPermission;

import saveit.whatsappstatussaver.whatsappsaver.R;

/**
 * The button click for the permission dialog. When the button shows the
 * "go to setting" text it opens the app's settings page, otherwise it asks
 * for the storage permissions again.
 */
public final class PermissionButtonClickListener implements View.OnClickListener {
    public final AppCompatButton button;
    public final Activity activity;
    public final Function1<Boolean, Unit> permissionAllowed;

    public PermissionButtonClickListener(AppCompatButton button,
                                         Activity activity,
                                         Function1<Boolean, Unit> permissionAllowed) {
        this.button = button;
        this.activity = activity;
        this.permissionAllowed = permissionAllowed;
    }

    @Override
    public void onClick(View view) {
        TextView btnAction = button;
        Activity activity = this.activity;
        Function1<Boolean, Unit> permissionAllowed = this.permissionAllowed;
        // Matching uses equals on the button text, so any text that differs from the resource
        // string takes the request path.
        if (Intrinsics.areEqual(btnAction.getText(), activity.getString(R.string.txt_go_to_setting))) {
            try {
                Dialog dialog = StatusDialogsKt.permissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI names this app, so the settings screen opens on its own details
                // page.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            } catch (Exception exception) {
                // ignored
            }
            // Returning here keeps the settings path from also starting a permission request.
            return;
        }
        // ask for the permissions again
        try {
            Dialog dialog = StatusDialogsKt.permissionDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            TedPermission.Builder builder = TedPermission.create();
            builder.setPermissionListener(new PermissionResultCallback(permissionAllowed));
            builder.setRationaleMessage(R.string.action_settings);
            // Read and write storage are requested together, and the listener gets one result
            // covering both.
            String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"};
            // check() only starts the request; the outcome arrives later through the listener.
            builder.setPermissions(permissions).check();
        } catch (Exception exception) {
            // ignored
        }
        // After the request is started, the dialog still stored in the field is dismissed again,
        // but only when one is stored and the activity is not finishing.
        Dialog dialog = StatusDialogsKt.permissionDialog;
        if (dialog == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog2 = StatusDialogsKt.permissionDialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
    }
}
