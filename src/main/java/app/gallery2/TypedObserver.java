/*
 * Observer serving two fragments, picked by the type code. Type 0 enables a StatusFragment's
 * action mode for an emitted position. Any other code makes an ImagesFragment check the default
 * WhatsApp and load when the emitted state is 0. The owner must match the code, or the cast throws
 * ClassCastException.
 */
package app.gallery2;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.statusscreen.images.ImagesFragment;

public final class TypedObserver implements Observer {
   /**
    * 0 selects the StatusFragment branch. Any other value selects the ImagesFragment branch.
    */
   public final int type;
   public final Fragment owner;

   @Override
   public final void onChanged(Object value) {
      switch (this.type) {
      case 0: {
         StatusFragment fragment = (StatusFragment) this.owner;
         Integer position = (Integer) value;
         int defaultPosition = StatusFragment.DEFAULT_POSITION;
         Log.d(fragment.logTag, "enableActionModeCalled: ");
         // -1 means no position and is ignored. null is passed through to enableActionMode.
         if (position == null || position.intValue() != -1) {
            fragment.enableActionMode(position);
         }
         return;
      }
      default: {
         ImagesFragment fragment = (ImagesFragment) this.owner;
         Integer state = (Integer) value;
         int defaultPosition = ImagesFragment.DEFAULT_POSITION;
         // Only a non-null 0 starts the check, while other states and null are ignored.
         if (state != null && state.intValue() == 0) {
            fragment.checkDefaultWhatsappAndLoad();
         }
         return;
      }
      }

   }

   public TypedObserver(Fragment owner, int type) {
      this.type = type;
      this.owner = owner;
   }
}
