/*
 * Each click reads the shared permission dialog field and dismisses that dialog if one is stored;
 * the listener keeps no state, so its single instance can be reused anywhere.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

/** Dismiss the permission dialog. */
public final class DismissSecondaryDialogClickListener implements View.OnClickListener {
    public static final DismissSecondaryDialogClickListener INSTANCE = new DismissSecondaryDialogClickListener();

    @Override
    public void onClick(View view) {
        Dialog dialog = StatusDialogsKt.permissionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
