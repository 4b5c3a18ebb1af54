package dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Handles the back-button press while the in-app purchase prompt dialog is
 * shown: dismiss it (unless the activity is finishing) and consume the key.
 */
public final class PurchasePromptKeyListener implements DialogInterface.OnKeyListener {
    public final Activity activity;

    public PurchasePromptKeyListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Activity activity = this.activity;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed even while the activity is finishing, and in that case the dialog
            // is not dismissed.
            if (activity.isFinishing()) {
                return true;
            }
            dialog.dismiss();
            return true;
        }
        // Other keys return false, so the dialog handles them as usual.
        return false;
    }
}
