/*
 * Click handler that records the first-time notification dialog as shown and closes it.
 */
package app.gallery2;

import android.view.View;

import app.ads.ui.PreferenceHelper;

import androidx.appcompat.app.AlertDialog;

import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment;

public final class FirstTimeDialogDismissListener implements View.OnClickListener {
   public final HomeFragment fragment;

   public FirstTimeDialogDismissListener(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      HomeFragment fragment = this.fragment;
      int tabIndex = HomeFragment.INITIAL_TAB_INDEX;
      // The preference is saved even when notificationDialog is null, so the first-time dialog is
      // marked as shown either way.
      PreferenceHelper.getInstance(fragment.getContext()).putBoolean2("dialogShowForFirstTime", true);
      AlertDialog dialog = fragment.notificationDialog;
      if (dialog != null) {
         dialog.dismiss();
      }

   }
}
