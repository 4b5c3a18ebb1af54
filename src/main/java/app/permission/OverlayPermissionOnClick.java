/*
 * Dialog button listener that opens the system screen for the draw-over-other-apps permission,
 * expecting a result under request code 31. The package URI is built from the activity's field U;
 * @TargetApi(23) marks that this settings action exists only from API 23.
 */
package app.permission;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.gun0912.tedpermission.TedPermissionActivity;

public final class OverlayPermissionOnClick implements DialogInterface.OnClickListener {
    public final TedPermissionActivity activity;
	public OverlayPermissionOnClick(TedPermissionActivity tedPermissionActivity) {
        this.activity = tedPermissionActivity;
	}

    @Override
    @TargetApi(23)
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.fromParts("package", this.activity.U, null)), 31);
    }
}
