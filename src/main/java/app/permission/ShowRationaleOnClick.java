package app.permission;

import android.content.DialogInterface;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.List;

public final class ShowRationaleOnClick implements DialogInterface.OnClickListener {
    public final List permissions;
    public final TedPermissionActivity activity;

    public ShowRationaleOnClick(TedPermissionActivity tedPermissionActivity, List list) {
        this.activity = tedPermissionActivity;
        this.permissions = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The same list instance is passed, not a copy.
        this.activity.I(this.permissions);
    }
}
