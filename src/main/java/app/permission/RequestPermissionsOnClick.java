/*
 * Dialog button listener that asks the system for the held permissions on behalf of the activity,
 * with request code 10.
 */
package app.permission;

import android.content.DialogInterface;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.List;

import activityutil.ActivityPermissions;

public final class RequestPermissionsOnClick implements DialogInterface.OnClickListener {
    public final TedPermissionActivity activity;
    public final List permissions;

    public RequestPermissionsOnClick(TedPermissionActivity tedPermissionActivity, List list) {
        this.activity = tedPermissionActivity;
        this.permissions = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TedPermissionActivity activity = this.activity;
        List permissions = this.permissions;
        // The list is copied into a String array sized to it; a non-String element makes toArray
        // throw ArrayStoreException.
        ActivityPermissions.requestPermissions(activity, (String[]) permissions.toArray(new String[permissions.size()]), 10);
    }
}
