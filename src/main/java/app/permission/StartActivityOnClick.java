/*
 * Dialog button listener that starts the stored intent from the held activity, expecting a result
 * under request code 30, whichever button was pressed; the answer arrives in that activity's
 * onActivityResult.
 */
package app.permission;

import android.content.DialogInterface;
import android.content.Intent;

import com.gun0912.tedpermission.TedPermissionActivity;

public final class StartActivityOnClick implements DialogInterface.OnClickListener {
    public final Intent intent;
    public final TedPermissionActivity activity;

    public StartActivityOnClick(TedPermissionActivity tedPermissionActivity, Intent intent) {
        this.activity = tedPermissionActivity;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.startActivityForResult(this.intent, 30);
    }
}
