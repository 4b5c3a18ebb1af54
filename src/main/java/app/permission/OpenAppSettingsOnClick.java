/*
 * Dialog button listener that opens the system details screen for this app from the held activity,
 * expecting a result under request code 2000.
 */
package app.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.gun0912.tedpermission.TedPermissionActivity;

public final class OpenAppSettingsOnClick implements DialogInterface.OnClickListener {
    public final TedPermissionActivity activity;
	public OpenAppSettingsOnClick(TedPermissionActivity tedPermissionActivity) {
        this.activity = tedPermissionActivity;
	}

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The data URI is "package:" followed by the package name of PermissionUtils.appContext.
        // For a package named a.b this gives package:a.b, which the settings screen uses to pick
        // the app.
        this.activity.startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse(new StringBuilder().append("package:").append(PermissionUtils.appContext.getPackageName()).toString())), 2000);
    }
}
