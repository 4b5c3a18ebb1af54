/*
 * Holds two untyped values whose meaning depends on which interface is invoked. As a Transform,
 * first is a BindArgs and second a Transform: it compiles the SQL on the given database, binds
 * each argument by type, and passes the program on. As an ad load listener, first is a
 * GalleryFullscreenFragment and second holds the NativeAdView: it slides the ad in, shows it if
 * hidden, and fills it. As a list action it reports player release to analytics callbacks.
 */
package app.callbacks;

import android.app.Activity;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;

import ads.LoadedNativeAd;
import analytics.AnalyticsCallbacks;
import function.Transform;
import logging.Logger;
import refs.ObjectHolder;
import runtime.NullChecks;
import saveit.whatsappstatussaver.whatsappsaver.sliderImage.GalleryFullscreenFragment;
import sqlite.SqlDatabase;
import sqlite.SqlProgram;
import util.ListenerList;
import viewbinding.FullscreenBinding;
import viewbinding.NativeAdBinding;

public final class StatementBinder implements Transform, ListenerList.Action, LoadedNativeAd.LoadListener {
    public final Object first;
    public final Object second;

    @Override
    public final Object apply(Object obj) {
        DelegatingOpenHelper.BindArgs bindArgs = (DelegatingOpenHelper.BindArgs) first;
        Transform function = (Transform) second;
        SqlProgram program = ((SqlDatabase) obj).compileStatement(bindArgs.sql);
        // SQL arguments are bound starting at index 1.
        for (int i = 0; i < bindArgs.args.size(); i++) {
            int index = i + 1;
            Object arg = bindArgs.args.get(i);
            // Only null, Long, Double, String and byte[] are bound; any other type, such as
            // Integer, gets no bind call at its index.
            if (arg == null) {
                program.bindNull(index);
            } else if (arg instanceof Long) {
                program.bindLong(index, ((Long) arg).longValue());
            } else if (arg instanceof Double) {
                program.bindDouble(index, ((Double) arg).doubleValue());
            } else if (arg instanceof String) {
                program.bindString(index, (String) arg);
            } else if (arg instanceof byte[]) {
                program.bindBlob(index, (byte[]) arg);
            }
        }
        // The caller's Transform receives the fully bound program, and its return value becomes
        // this call's result.
        return function.apply(program);
    }

    public StatementBinder(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsCallbacks) obj).onPlayerReleased();
    }

    @Override
    public final void onLoaded(LoadedNativeAd nativeAd) {
        GalleryFullscreenFragment fragment = (GalleryFullscreenFragment) first;
        ObjectHolder unifiedNative = (ObjectHolder) second;
        int position = GalleryFullscreenFragment.defaultPosition;
        Logger.tag("tab A native load").debug("tab Activity Native failed");
        try {
            Activity activity = fragment.getActivity();
            View view = null;
            Boolean finishing;
            if (activity == null) {
                finishing = null;
            } else {
                finishing = activity.isFinishing();
            }
            NullChecks.checkNotNull(finishing);
            // The animation and visibility steps run only while the activity is not finishing;
            // filling the ad view below runs either way.
            if (!finishing) {
                // Slides the ad in from the bottom edge.
                Transition transition = new Slide(80);
                FullscreenBinding binding = fragment.binding;
                NativeAdBinding adBinding;
                NativeAdView adView;
                // Each binding step is null-checked, so a missing binding or ad layout leaves
                // adView null.
                if (binding != null && (adBinding = binding.nativeAdLayout) != null) {
                    adView = adBinding.nativeAdView;
                } else {
                    adView = null;
                }
                transition.addTarget(adView);
                transition.setDuration(1000L);
                // The delayed transition animates the next layout changes under rootView, here the
                // visibility change below.
                TransitionManager.beginDelayedTransition((ViewGroup) fragment.rootView, transition);
                FullscreenBinding currentBinding = fragment.binding;
                NativeAdBinding currentAdBinding;
                View currentAdView;
                boolean hidden;
                // The view is made visible only when it is currently GONE; INVISIBLE and VISIBLE
                // views are left as they are.
                if (currentBinding != null && (currentAdBinding = currentBinding.nativeAdLayout) != null
                        && (currentAdView = currentAdBinding.nativeAdView) != null
                        && currentAdView.getVisibility() == View.GONE) {
                    hidden = true;
                } else {
                    hidden = false;
                }
                if (hidden) {
                    FullscreenBinding latestBinding = fragment.binding;
                    if (latestBinding != null) {
                        NativeAdBinding latestAdBinding = latestBinding.nativeAdLayout;
                        if (latestAdBinding != null) {
                            view = latestAdBinding.nativeAdView;
                        }
                    }
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The holder's view is filled and shown separately from the binding's ad view.
            fragment.populateNativeAdView(nativeAd, (NativeAdView) unifiedNative.value);
            ((NativeAdView) unifiedNative.value).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any exception from the steps above is only logged under the fragment's tag, and the
            // views keep whatever state they had reached.
            Log.d(fragment.logTag, NullChecks.concat("onNativeAdLoadedException: ", e.getMessage()));
        }
    }
}
