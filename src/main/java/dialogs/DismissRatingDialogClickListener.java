/*
 * The in-app dialog is fetched from the shared static field on each click, so the instance current
 * then is dismissed; while the field is null nothing happens.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

/** Dismiss the in-app dialog. */
public final class DismissRatingDialogClickListener implements View.OnClickListener {
    public static final DismissRatingDialogClickListener INSTANCE = new DismissRatingDialogClickListener();

    @Override
    public void onClick(View view) {
        Dialog dialog = StatusDialogsKt.inAppDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
