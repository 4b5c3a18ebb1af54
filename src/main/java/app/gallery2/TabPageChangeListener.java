/*
 * Keeps StatusFragment's selection state in step with its three pager pages. It shares the
 * fragment's actionMode, its per-page select-all flags and currentPage, and the view model's
 * selectAll, currentTab and LiveData. Pages are fetched from pagerAdapter by index and cast to the
 * images, videos and saved fragments for 0, 1 and 2, so that order must match the adapter. A page
 * of another type makes a cast throw, and the surrounding catch only logs it.
 */
package app.gallery2;

import android.view.Menu;

import androidx.appcompat.view.ActionMode;
import androidx.viewpager.widget.ViewPager;

import app.statussaver.adapter.FileAdapter;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import app.statusscreen.images.ImagesFragment;
import app.statusscreen.images.VideosFragment;

/**
 * ViewPager page change callback - manages selection state when switching between
 * Images / Videos / Saved tabs:
 *  - On page scrolled:   finish the action mode
 *  - On page scroll state idle: clear the selection on the images list when the first page is shown,
 *    on the videos list when the second is, otherwise on the saved list
 *  - On page selected:   reset selection flags, update ViewModel position, show/hide the empty view
 *    and refresh the menu
 */
public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final StatusFragment fragment;

    public TabPageChangeListener(StatusFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * This runs on every scroll callback, not once per swipe, so any open action mode gets finish()
     * called on it repeatedly while the page moves.
     */
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        ActionMode action = fragment.actionMode;
        if (action != null) {
            action.finish();
        }
    }


    /**
     * State 0 is ViewPager.SCROLL_STATE_IDLE, reached when a drag or settle ends; the dragging and
     * settling states do nothing.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 0) {
            try {

                // Each page clears its own list: page 0 the images, page 1 the videos, any other page
                // (or a missing binding) the saved list.
                if (fragment.binding != null && fragment.binding.viewPager != null &&
                        fragment.binding.viewPager.getCurrentItem() == 0) {
                    // images first tab
                    if (fragment.pagerAdapter != null && fragment.pagerAdapter.getFragment(0) != null
                            && ((ImagesFragment) fragment.pagerAdapter.getFragment(0)).imagesAdapter != null &&
                            ((ImagesFragment) fragment.pagerAdapter.getFragment(0)).imagesAdapter.getSelectedCount() > 0) {

                        ((ImagesFragment) fragment.pagerAdapter.getFragment(0)).imagesAdapter.clearSelectionsLog();
                        ((ImagesFragment) fragment.pagerAdapter.getFragment(0)).imagesAdapter.notifyDataSetChanged();
                        // This is reached only when at least one image is selected, so an idle
                        // state with nothing selected leaves every flag untouched.
                        fragment.videosSelectAll = false;
                        fragment.getStatusViewModel().selectAll = false;

                    }

                } else if (fragment.binding != null && fragment.binding.viewPager.getCurrentItem() == 1 && fragment.pagerAdapter != null && fragment.pagerAdapter.getFragment(1) != null
                        && ((VideosFragment) fragment.pagerAdapter.getFragment(1)).videosAdapter != null) {
                    //videos second tab
                    if (((VideosFragment) fragment.pagerAdapter.getFragment(1)).videosAdapter.getSelectedCount() <= 0)
                        return;

                    ((VideosFragment) fragment.pagerAdapter.getFragment(1)).videosAdapter.clearSelectionsLog();
                    ((VideosFragment) fragment.pagerAdapter.getFragment(1)).videosAdapter.notifyDataSetChanged();
                    // This mirrors the images branch: it runs only with a video selection, then
                    // resets the images flag and the view-model flag.
                    fragment.imagesSelectAll = false;
                    fragment.getStatusViewModel().selectAll = false;

                } else {
                    // saved status third tab
                    if (fragment.pagerAdapter == null)
                        return;
                    // A missing adapter, page or saved adapter, or an empty selection, ends the
                    // callback without changes.
                    if (fragment.pagerAdapter.getFragment(2) == null)
                        return;

                    if (((SavedStatusFragment) fragment.pagerAdapter.getFragment(2)).adapter == null)
                        return;
                    if (((SavedStatusFragment) fragment.pagerAdapter.getFragment(2)).adapter.getSelectedCount() <= 0)
                        return;

                    ((SavedStatusFragment) fragment.pagerAdapter.getFragment(2)).adapter.clearSelectionsLog();
                    ((SavedStatusFragment) fragment.pagerAdapter.getFragment(2)).adapter.notifyDataSetChanged();
                    // Clearing the saved list resets all three page flags as well as the
                    // view-model flag.
                    fragment.savedSelectAll = false;
                    fragment.videosSelectAll = false;
                    fragment.imagesSelectAll = false;
                    fragment.getStatusViewModel().selectAll = false;

                }
            } catch (Exception e) {
                // Exceptions here are logged and swallowed, so the pager never sees them from this
                // callback.
                Timber.d("Exception332 " + e.getMessage());

            }

        }
    }


    @Override
    public void onPageSelected(int position) {
        // The catch at the end logs a failure at any step; every later step, the menu update
        // included, is skipped.
        try {

            // Ending the action mode and then clearing every select-all flag means the new page
            // starts outside selection mode, whichever page was left.
            if (fragment.actionMode != null) {
                fragment.actionMode.finish();
            }
            fragment.savedSelectAll = false;
            fragment.videosSelectAll = false;
            fragment.imagesSelectAll = false;
            fragment.getStatusViewModel().selectAll = false;

            // Both indices are set before the LiveData updates below, so observers reading
            // currentPage or currentTab see the new page.
            fragment.currentPage = position;
            fragment.getStatusViewModel().currentTab = position;

            if (position == 0) {

                // A page counts as empty only when its adapter exists with a non-null list of size
                // 0; a missing adapter or list shows it as having items. The two LiveData values
                // are always opposite for pages 0 to 2. For example, 0 images gives tabEmpty true
                // and tabHasItems false, while 3 images gives the reverse.
                FileAdapter adapter = ((ImagesFragment) fragment.pagerAdapter.getFragment(0)).imagesAdapter;
                if (adapter != null && adapter.items != null && adapter.items.size() == 0) {
                    fragment.getStatusViewModel().tabEmpty.setValue(true);
                    fragment.getStatusViewModel().tabHasItems.setValue(false);
                } else {
                    fragment.getStatusViewModel().tabHasItems.setValue(true);
                    fragment.getStatusViewModel().tabEmpty.setValue(false);
                }

            } else if (position == 1) {

                FileAdapter adapter = ((VideosFragment) fragment.pagerAdapter.getFragment(1)).videosAdapter;
                if (adapter != null && adapter.items != null && adapter.items.size() == 0) {
                    fragment.getStatusViewModel().tabEmpty.setValue(true);
                    fragment.getStatusViewModel().tabHasItems.setValue(false);
                } else {
                    fragment.getStatusViewModel().tabEmpty.setValue(false);
                    fragment.getStatusViewModel().tabHasItems.setValue(true);
                }

            } else if (position == 2) {

                FileAdapter adapter = ((SavedStatusFragment) fragment.pagerAdapter.getFragment(2)).adapter;
                if (adapter != null && adapter.items != null && adapter.items.size() == 0) {
                    fragment.getStatusViewModel().tabEmpty.setValue(true);
                    fragment.getStatusViewModel().tabHasItems.setValue(false);
                } else {
                    fragment.getStatusViewModel().tabEmpty.setValue(false);
                    fragment.getStatusViewModel().tabHasItems.setValue(true);
                }

            }

            // A second pass checks one list for a remaining selection: images for page 1, videos
            // for page 0 and saved for page 2. If one is found, it ends the action mode. Each
            // check has its own catch, so a failure here is logged and the menu update still runs.
            if (position == 1) {
                try {
                    if (fragment.pagerAdapter != null && fragment.pagerAdapter.getFragment(0) != null &&
                            ((ImagesFragment) fragment.pagerAdapter.getFragment(0)).imagesAdapter != null &&
                            ((ImagesFragment) fragment.pagerAdapter.getFragment(0)).imagesAdapter.getSelectedCount() > 0) {

                        fragment.getStatusViewModel().selectAll = false;

                        if (fragment.actionMode != null) {
                            fragment.actionMode.finish();
                        }
                        // Dropping the reference after finish keeps later callbacks such as
                        // onPageScrolled from finishing it again.
                        fragment.actionMode = null;


                    }

                } catch (Exception e) {
                    Timber.d("Exception2 " + e.getMessage());

                }
            } else if (position == 0) {
                try {
                    if (fragment.pagerAdapter != null && fragment.pagerAdapter.getFragment(0) != null &&
                            ((VideosFragment) fragment.pagerAdapter.getFragment(1)).videosAdapter != null &&
                            ((VideosFragment) fragment.pagerAdapter.getFragment(1)).videosAdapter.getSelectedCount() > 0) {

                        fragment.getStatusViewModel().selectAll = false;

                        fragment.actionMode.finish();
                        fragment.actionMode = null;

                    }

                } catch (Exception e) {
                    Timber.d("myExceptionnnnn2 " + e.getMessage());

                }
            } else if (position == 2) {
                try {
                    if (fragment.pagerAdapter != null && fragment.pagerAdapter.getFragment(0) != null &&
                            ((SavedStatusFragment) fragment.pagerAdapter.getFragment(2)).adapter != null &&
                            ((SavedStatusFragment) fragment.pagerAdapter.getFragment(2)).adapter.getSelectedCount() > 0) {

                        fragment.getStatusViewModel().selectAll = false;

                        fragment.actionMode.finish();
                        fragment.actionMode = null;


                    }

                } catch (Exception e) {
                    Timber.d("myExceptionnnnn2 " + e.getMessage());

                }
            }

            Menu menu = null;
            // The tab is published before the menu is read. Observers therefore see the new tab
            // even when a missing binding or toolbar makes checkNotNull throw into the outer
            // catch.
            fragment.getStatusViewModel().statusTabLiveData.setValue(position);
            if (fragment.binding != null) {
                if (fragment.binding.toolbar != null) menu = fragment.binding.toolbar.getMenu();
            }
            Intrinsics.checkNotNull(menu);
            fragment.updateMenu(menu);
        } catch (Exception e) {
            Timber.d("Exception onPageSelected " + e.getMessage());

        }
    }

}
