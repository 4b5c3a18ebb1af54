/*
 * Finds the status screen's tab strip, ad frames, toolbar and pager under a root and keeps them as
 * final fields. bind checks five ids in a fixed order and builds the binding only when all are
 * present. inflate creates the layout detached, optionally attaches it, then binds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.Utils.ViewPagerFixed;

/** View binding for layout fragment_status (the status screen). */
public final class FragmentStatusBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Found under id bottom_navigation_ex_home, so the field name and the id differ; the same
     * holds for adContainer, which is found under include3.
     */
    public final TabLayout tabLayout;
    public final ConstraintLayout clMainAd;
    public final FrameLayout adContainer;
    public final Toolbar toolbar;
    public final ViewPagerFixed viewPager;

    public FragmentStatusBinding(ConstraintLayout rootView, TabLayout tabLayout, ConstraintLayout clMainAd,
            FrameLayout adContainer, Toolbar toolbar, ViewPagerFixed viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.clMainAd = clMainAd;
        this.adContainer = adContainer;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with attachToParent false and calling addView afterwards keeps the inflated root
     * as the view that bind receives. With attachToParent true, parent must not be null.
     */
    public static FragmentStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStatusBinding bind(View rootView) {
        // Each step stores its id before looking up, so a failed step leaves id at the missing
        // view, which the final throw reports. For example, a layout without a toolbar passes the
        // first three lookups and reports toolbar.
        int id = R.id.bottom_navigation_ex_home;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
            id = R.id.cl_mainAd;
            ConstraintLayout clMainAd = ViewBindings.findChildViewById(rootView, id);
            if (clMainAd != null) {
                id = R.id.include3;
                FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
                if (adContainer != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        id = R.id.view_pager;
                        ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
                        if (viewPager != null) {
                            // The root is cast to ConstraintLayout, so a layout with another root
                            // type throws ClassCastException here.
                            return new FragmentStatusBinding((ConstraintLayout) rootView, tabLayout, clMainAd,
                                    adContainer, toolbar, viewPager);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
