/*
 * Dismisses the dialog held in the shared in-app field at click time; a null field makes the click
 * a no-op. One stateless instance serves all buttons.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

/** Dismiss the in-app dialog. */
public final class DismissRatingDialogAltClickListener implements View.OnClickListener {
    public static final DismissRatingDialogAltClickListener INSTANCE = new DismissRatingDialogAltClickListener();

    @Override
    public void onClick(View view) {
        Dialog dialog = StatusDialogsKt.inAppDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
