/*
 * Shared dialog key listener that closes the dialog on the Back key and consumes every key event.
 */
package app.gallery2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackDismissKeyListener implements DialogInterface.OnKeyListener {
   public static final BackDismissKeyListener instance = new BackDismissKeyListener();

   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         try {
            // Errors thrown by dismiss are ignored, so Back never crashes.
            dialog.dismiss();
         } catch (Exception e) {
         }
      }

      // Returning true for every key, Back or not, stops any key from reaching the dialog's
      // default handling.
      return true;
   }
}
