package app.gallery2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment;

public final class BackKeyListener2 implements DialogInterface.OnKeyListener {
   public static final BackKeyListener2 instance = new BackKeyListener2();

   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      int tabIndex = HomeFragment.INITIAL_TAB_INDEX;
      // 4 is the back key
      if (keyCode == 4) {
         try {
            dialog.dismiss();
         } catch (Exception e) {
         }
      }

      // Returns true for every key code, so no key reaches the dialog's default handling; only
      // back dismisses.
      return true;
   }
}
