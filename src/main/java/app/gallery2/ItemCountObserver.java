/*
 * Observer that, whatever value it receives, checks the StatusFragment's first page and reports to
 * the view model whether that page's image list is empty. It sets tabEmpty or tabHasItems to true.
 * Errors are only logged.
 */
package app.gallery2;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Objects;

import app.statusscreen.images.ImagesFragment;
import app.statussaver.adapter.FileAdapter;
import app.statussaver.adapter.FileItem;

import timber.log.Timber;
import pager.StatusPagerAdapter;

public final class ItemCountObserver implements Observer {
   public final StatusFragment fragment;

   public ItemCountObserver(StatusFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Ignores the value; only acts while the first page is showing and its ImagesFragment's isAdded()
    * returns true.
    */
   @Override
   public final void onChanged(Object value) {
      StatusFragment fragment = this.fragment;
      int position = StatusFragment.DEFAULT_POSITION;

      try {
         // Nothing is reported while another pager page is showing.
         if (fragment.getViewPager().getCurrentItem() == 0) {
            StatusPagerAdapter adapter = fragment.pagerAdapter;
            Objects.requireNonNull(adapter);
            if (((ImagesFragment) adapter.getFragment(0)).isAdded()) {
               StatusPagerAdapter pagerAdapter = fragment.pagerAdapter;
               Objects.requireNonNull(pagerAdapter);
               FileAdapter imagesAdapter = ((ImagesFragment) pagerAdapter.getFragment(0)).imagesAdapter;
               ArrayList<FileItem> items;
               int empty;
               // empty is 1 only for an existing adapter whose existing list has 0 items. A null
               // adapter or a null list counts as having items, so tabHasItems is set true.
               if (imagesAdapter != null && (items = imagesAdapter.items) != null && items.size() == 0) {
                  empty = 1;
               } else {
                  empty = 0;
               }

               (empty == 0 ? fragment.getStatusViewModel().tabHasItems : fragment.getStatusViewModel().tabEmpty).setValue(Boolean.TRUE);
            }
         }
      } catch (Exception e) {
         // Failures are logged through Timber and not rethrown, such as a null pagerAdapter or a
         // first page that is not an ImagesFragment.
         Timber.d("Exception18 " + e.getMessage());
      }

   }
}
