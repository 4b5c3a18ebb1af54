/*
 * Posted task that ends a StatusFragment's action mode when nothing remains selected. It reads the
 * images adapter of the pager's first page and ends the action mode only when the item list is
 * empty, or when that adapter's selection exists and holds zero entries.
 */
package app.gallery2;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.Objects;

import app.statusscreen.images.ImagesFragment;
import app.statussaver.adapter.FileAdapter;

import timber.log.Timber;
import pager.StatusPagerAdapter;

import androidx.appcompat.view.ActionMode;

public final class DeferredCheckRunnable implements Runnable {
   public final ArrayList items;
   public final StatusFragment fragment;

   @Override
   public final void run() {
      ArrayList items = this.items;
      StatusFragment fragment = this.fragment;
      int position = StatusFragment.DEFAULT_POSITION;
      // 1 means the action mode should end. The check below may clear it to 0.
      int finish = 1;

      try {
         // The block runs when items is null or non-empty. An empty list skips it and goes
         // straight to ending the action mode.
         if ((items == null || items.size() != 0 ? 0 : 1) == 0) {
            StatusPagerAdapter adapter = fragment.pagerAdapter;
            Objects.requireNonNull(adapter);
            FileAdapter imagesAdapter = ((ImagesFragment) adapter.getFragment(0)).imagesAdapter;
            SparseBooleanArray selected;
            // finish stays 1 only if the adapter and its selection both exist and the selection is
            // empty. For example, 2 selected items set it to 0, and so does a null adapter.
            if (imagesAdapter == null || (selected = imagesAdapter.selectedItems) == null || selected.size() != 0) {
               finish = 0;
            }

            if (finish == 0) {
               return;
            }
         }

         ActionMode actionMode = fragment.actionMode;
         if (actionMode != null) {
            actionMode.finish();
         }
      } catch (Exception e) {
         // Any failure, such as a null pager adapter or a first page that is not an
         // ImagesFragment, is only logged.
         Timber.d("Exceptionrwer " + e.getMessage());
      }

   }

   public DeferredCheckRunnable(ArrayList items, StatusFragment fragment) {
      this.items = items;
      this.fragment = fragment;
   }
}
