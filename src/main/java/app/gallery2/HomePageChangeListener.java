package app.gallery2;

import androidx.viewpager.widget.ViewPager;

import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment;

/**
 * ViewPager page-change listener for HomeFragment.
 * Stores the selected page in the view model.
 */
public final class HomePageChangeListener implements ViewPager.i_2 {
    public final HomeFragment fragment;

    public HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(int position, float offset) {
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void b(int position) {
        // The position is stored twice, in the field and through homeTabLiveData, and both must be
        // kept in step.
        fragment.getViewModel().homeTab = position;
        fragment.getViewModel().homeTabLiveData.k(Integer.valueOf(position));
    }
}
