/*
 * Mirrors the ViewPager's selected page into HomeFragment's view model, as the plain homeTab field
 * and as a LiveData value. Scroll callbacks are ignored.
 */
package app.gallery2;

import androidx.viewpager.widget.ViewPager;

import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment;

/**
 * ViewPager page-change listener for HomeFragment.
 * Stores the selected page in the view model.
 */
public final class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeFragment fragment;

    public HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // The field is written before setValue, so observers notified by the LiveData already read
        // the new homeTab.
        fragment.getViewModel().homeTab = position;
        fragment.getViewModel().homeTabLiveData.setValue(Integer.valueOf(position));
    }
}
