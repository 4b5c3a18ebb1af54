/*
 * Binds home's navigation bar, pager and native ad views under the fragment_home root. bind hands
 * every lookup to find, which throws as soon as an id has no view, so a returned binding has no
 * null fields. The root is passed twice: once as the private rootView and once as adContainer.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.view.customviews.nonSwipeableViewPager.NonSwipeableViewPager;

/**
 * View binding for layout fragment_home (HomeFragment). adContainer is the root (the scene of the
 * ad's transition), bannerFrame the frame include4 around the native ad view adBannerView.
 */
public final class HomeBinding implements ViewBinding {
    /**
     * Private, unlike the other fields; callers reach it through getRoot or through adContainer,
     * which holds the same object.
     */
    private final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final NativeAdView adBannerView;
    public final FrameLayout bannerFrame;
    public final ConstraintLayout adContainer;
    public final NonSwipeableViewPager viewPager;

    public HomeBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation, NativeAdView adBannerView,
            FrameLayout bannerFrame, ConstraintLayout adContainer, NonSwipeableViewPager viewPager) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.adBannerView = adBannerView;
        this.bannerFrame = bannerFrame;
        this.adContainer = adContainer;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeBinding bind(View rootView) {
        // Java evaluates the arguments left to right, so missing views are reported in the order
        // bottom_navigation, homeBottomBannerAdView, include4, view_pager_home_fragment.
        return new HomeBinding((ConstraintLayout) rootView, find(rootView, R.id.bottom_navigation),
                find(rootView, R.id.homeBottomBannerAdView), find(rootView, R.id.include4),
                (ConstraintLayout) rootView, find(rootView, R.id.view_pager_home_fragment));
    }

    /**
     * T is inferred from the constructor parameter at each call, so a view of another type fails
     * with ClassCastException in bind rather than here.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
