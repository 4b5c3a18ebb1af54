/*
 * Two shared click listeners, each holding a number fixed at construction; at click time the
 * switch reads only that number and, for 0, the shared rating dialog field.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

/**
 * Click listener whose action is picked by the index given at construction.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public static final DialogActionClickListener DISMISS_DIALOG = new DialogActionClickListener(0);
    public static final DialogActionClickListener OPEN_FULL_SCREEN = new DialogActionClickListener(1);

    public final int action;

    public DialogActionClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Only 0 dismisses the dialog; 1 and any other value passed to the public constructor fall
        // to the default branch.
        switch (action) {
            case 0:
                // The dialog is read from the static field at click time, so whichever instance is
                // stored then is dismissed; a null field makes the click a no-op.
                Dialog dialog = StatusDialogsKt.ratingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            default:
                // only reads the activity's static field
                int unused = FullScreenActivity.INITIAL_INDEX;
                return;
        }
    }
}
