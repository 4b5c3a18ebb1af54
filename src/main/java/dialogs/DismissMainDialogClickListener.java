/*
 * Reads the shared permission dialog field when clicked, so it dismisses whatever dialog is stored
 * at that moment and does nothing while the field is null.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

/** Dismiss the permission dialog. */
public final class DismissMainDialogClickListener implements View.OnClickListener {
    public static final DismissMainDialogClickListener INSTANCE = new DismissMainDialogClickListener();

    @Override
    public void onClick(View view) {
        Dialog mainDialog = StatusDialogsKt.permissionDialog;
        if (mainDialog != null) {
            mainDialog.dismiss();
        }
    }
}
