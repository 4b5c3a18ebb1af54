/*
 * One click handler that serves three screens, picked by the type code given at construction. Type
 * 0 closes a HomeFragment's permission dialog. Type 1 starts an in-app purchase from a
 * SettingsFragment. Any other code asks a FullScreenActivity to delete its video. The target must
 * match the code, or the cast in onClick throws ClassCastException.
 */
package app.gallery2;

import android.app.Dialog;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;

import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment;
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

public final class ActionClickListener implements View.OnClickListener {
   /**
    * Picks the branch in onClick: 0, 1, or anything else for the default.
    */
   public final int type;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch (this.type) {
      case 0: {
         HomeFragment fragment = (HomeFragment) this.target;
         int tabIndex = HomeFragment.INITIAL_TAB_INDEX;
         Dialog dialog = fragment.permissionDialog;
         if (dialog != null) {
            dialog.dismiss();
         }

         // The field is cleared even when the dialog was already null, so a later check sees no
         // dialog.
         fragment.permissionDialog = null;
         return;
      }
      case 1: {
         SettingsFragment fragment = (SettingsFragment) this.target;
         int state = SettingsFragment.INITIAL_STATE;

         // Any failure while starting the purchase, including from getActivity or getString, is
         // swallowed and the click simply does nothing.
         try {
            BillingProcessor billingClient = fragment.billingClient;
            if (billingClient != null) {
               billingClient.purchase(fragment.getActivity(), fragment.getString(R.string.topic_for_in_app));
            }
         } catch (Exception e) {
         }
         return;
      }
      // Every type other than 0 and 1 lands here, so a wrong code reaches deleteVideo on whatever
      // target was passed.
      default: {
         FullScreenActivity activity = (FullScreenActivity) this.target;
         int index = FullScreenActivity.INITIAL_INDEX;
         activity.deleteVideo();
         return;
      }
      }

   }

   public ActionClickListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }
}
