/*
 * Dialog button listener that calls G(false) on the TedPermissionActivity it was built with. The
 * button index is ignored, so any button wired to it acts the same.
 */
package app.permission;

import android.content.DialogInterface;

import com.gun0912.tedpermission.TedPermissionActivity;

public final class CancelOnClick implements DialogInterface.OnClickListener {
    public final TedPermissionActivity activity;
	public CancelOnClick(TedPermissionActivity tedPermissionActivity) {
        this.activity = tedPermissionActivity;
	}

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.G(false);
    }
}
