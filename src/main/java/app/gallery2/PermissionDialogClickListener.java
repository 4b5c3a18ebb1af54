/*
 * Click handler for a StatusFragment's permission dialog. On newer Android it asks for folder
 * access for the given index, then closes the dialog if the host activity is not finishing.
 */
package app.gallery2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;

import java.util.Objects;

public final class PermissionDialogClickListener implements View.OnClickListener {
   public final StatusFragment fragment;
   public final int index;

   public PermissionDialogClickListener(StatusFragment fragment, int index) {
      this.fragment = fragment;
      this.index = index;
   }

   @Override
   public final void onClick(View view) {
      StatusFragment fragment = this.fragment;
      int index = this.index;
      int position = StatusFragment.DEFAULT_POSITION;
      // SDK_INT above 29 means Android 11 or later. Below that only the dismiss step runs, and
      // errors from the request are ignored.
      if (Build.VERSION.SDK_INT > 29) {
         try {
            fragment.requestFolderPermission(index);
         } catch (Exception e) {
         }
      }

      // The dismiss step is skipped when no dialog is stored.
      if (fragment.permissionDialog != null) {
         Activity activity = fragment.getActivity();
         Boolean finishing;
         if (activity == null) {
            finishing = null;
         } else {
            finishing = activity.isFinishing();
         }

         // A fragment that is no longer attached to an activity gives null here, and this throws
         // NullPointerException out of onClick.
         Objects.requireNonNull(finishing);
         // Dismissing is skipped while the activity is finishing.
         if (!finishing) {
            Dialog dialog = fragment.permissionDialog;
            if (dialog != null) {
               dialog.dismiss();
            }
         }
      }

   }
}
