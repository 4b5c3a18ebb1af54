/*
 * Click handler that records the first-time notification dialog as shown and closes it.
 */
package app.gallery2;

import android.view.View;

import app.ads.ui.PreferenceHelper;

import androidx.appcompat.app.AlertDialog;

import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment;

public final class FirstTimeDialogCloseListener implements View.OnClickListener {
   public final HomeFragment fragment;

   public FirstTimeDialogCloseListener(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      HomeFragment fragment = this.fragment;
      int tabIndex = HomeFragment.INITIAL_TAB_INDEX;
      // The flag is written before dismissing, so even if the dialog is already gone the app will
      // not show it for the first time again.
      PreferenceHelper.getInstance(fragment.getContext()).putBoolean2("dialogShowForFirstTime", true);
      AlertDialog dialog = fragment.notificationDialog;
      if (dialog != null) {
         dialog.dismiss();
      }

   }
}
