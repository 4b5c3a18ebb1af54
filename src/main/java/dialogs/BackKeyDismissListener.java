/*
 * One stateless instance serves every dialog it is set on, because onKey uses only its arguments
 * and keeps no fields.
 */
package dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back press dismisses the dialog; every key is consumed. */
public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public static final BackKeyDismissListener INSTANCE = new BackKeyDismissListener();

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A failure inside dismiss is caught and dropped, so the method still returns true.
            try {
                dialog.dismiss();
            } catch (Exception exception) {
                // ignored
            }
        }
        return true;
    }
}
