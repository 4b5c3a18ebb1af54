package app.gallery2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import databinding.HomeBinding;
import app.ads.ui.PreferenceHelper;

import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment;

/**
 * Back press handler for HomeFragment.
 * On the second page it goes back to the first page and selects the status item,
 * otherwise it shows the rating dialog until the app is rated, then asks for a
 * second tap before finishing the activity.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final HomeFragment fragment;

    public BackPressHandler(HomeFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        Integer currentItem;
        ViewPager viewPager;
        HomeFragment homeFragment = fragment;
        HomeBinding binding = homeFragment.binding;
        if (binding == null || (viewPager = binding.viewPager) == null) {
            currentItem = null;
        } else {
            currentItem = Integer.valueOf(viewPager.getCurrentItem());
        }
        // From page 1, back goes to page 0 and the status nav item, and it never reaches the
        // rating or exit logic.
        if (currentItem != null && currentItem.intValue() == 1) {
            HomeBinding pagerBinding = homeFragment.binding;
            if (pagerBinding == null) {
                viewPager = null;
            } else {
                viewPager = pagerBinding.viewPager;
            }
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
            HomeBinding navBinding = homeFragment.binding;
            BottomNavigationView bottomNavigation = null;
            if (navBinding != null) {
                bottomNavigation = navBinding.bottomNavigation;
            }
            if (bottomNavigation != null) {
                bottomNavigation.setSelectedItemId(R.id.navStatus);
                return;
            }
            return;
        }
        // Exceptions from the preference, dialog or toast steps are swallowed, so a failing back
        // press does nothing.
        try {
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(homeFragment.getActivity());
            // Until isAlreadyRated is set, every back press outside page 1 shows the rating dialog
            // instead of leaving.
            if (!preferenceHelper.getBoolean("isAlreadyRated")) {
                if (homeFragment.getActivity() != null) {
                    homeFragment.showRatingDialog();
                    return;
                }
                return;
            }
            // A press made while exitOnNextBack is set finishes the activity. The first press only
            // sets the flag, shows the toast and posts a task for 2000 ms later.
            if (homeFragment.exitOnNextBack) {
                Activity myActivity = homeFragment.getActivity();
                if (myActivity != null) {
                    myActivity.finish();
                    return;
                }
                return;
            }
            homeFragment.exitOnNextBack = true;
            Toast.makeText(homeFragment.getContext(), homeFragment.getString(R.string.tap_again_to_exit), 0).show();
            // After 2 s without a second press, the next press starts over.
            new Handler(Looper.getMainLooper()).postDelayed(() -> homeFragment.exitOnNextBack = false, 2000);
        } catch (Exception unused) {
        }
    }
}
