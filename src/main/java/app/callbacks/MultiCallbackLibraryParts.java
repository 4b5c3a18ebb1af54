/*
 * Routes three callbacks to a target object held by the class. a() picks its work by caseId,
 * apply() calls k() on its target and returns null, and c() shows a native ad in a
 * VideoPlayerActivity. The ad step slides the ad view up from the bottom over one second, fills it
 * from the given model, then makes it visible.
 */
package app.callbacks;

/*
 * Library code that R8 merged into MultiCallback (a Room AutoCloser function, an ExoPlayer listener event) and the other app version's video-player native-ad listener.
 * Out of the build (see README.md); these are the parts of MultiCallback.java that the app does not use.
 */

// first commit, MultiCallback.java line 38
import saveit.whatsappstatussaver.whatsappsaver.view.VideoPlayerActivity;

import app.listeners.c2_2;
import app.listeners.e2_2;
import app.listeners.p0_2;

// first commit, MultiCallback.java line 53

    @Override
    public final void a(Object value) {
        // Only caseId 1 takes the first branch; any other value, for example 3, falls to default
        // and calls j0 on the value itself.
        switch (caseId) {
            case 1:
                c2_2 task = (c2_2) target;
                e2_2.c_2 listener = (e2_2.c_2) value;
                listener.o0(p0_2.g0(task));
                return;
            default:
                ((v4.b_2) value).j0();
                return;
        }
    }

// first commit, MultiCallback.java line 264

    @Override
    public final Object apply(Object value) {
        // The result is always null; the call on the target is the whole effect.
        y_2 refreshable = (y_2) this.target;
        t1.b_2 input = (t1.b_2) value;
        refreshable.k();
        return null;
    }

    @Override
    public final void c(k7.b_2 nativeAdModel) {
        VideoPlayerActivity activity = (VideoPlayerActivity) target;
        VideoPlayerActivity.Companion companion = VideoPlayerActivity.Companion;
        bp.g(activity, "this$0");
        // Any exception thrown by the casts or the view work is caught and dropped, which leaves
        // the ad view as far as it got.
        try {
            // The transition and the early reveal run only while the activity is not finishing;
            // filling the ad below runs either way.
            if (!activity.isFinishing()) {
                Transition slideTransition = new Slide(Gravity.BOTTOM);
                NativeAdBinding nativeAdBinding = activity.binding;
                IncludedAdBinding includedAdBinding;
                slideTransition.addTarget((nativeAdBinding == null || (includedAdBinding = nativeAdBinding.includedAd) == null) ? null : includedAdBinding.nativeAdView);
                slideTransition.setDuration(1000);
                NativeAdBinding nativeAdBinding2 = activity.binding;
                // The delayed transition on the root layout animates the visibility changes made
                // after it with the one-second bottom slide.
                TransitionManager.beginDelayedTransition(nativeAdBinding2 == null ? null : nativeAdBinding2.rootLayout, slideTransition);
                NativeAdBinding nativeAdBinding3 = activity.binding;
                NativeAdView currentAdView;
                boolean isHidden = false;
                // 8 is View.GONE, so only a gone ad view is revealed here; 0 below is
                // View.VISIBLE.
                if (nativeAdBinding3 != null && (includedAdBinding = nativeAdBinding3.includedAd) != null && (currentAdView = includedAdBinding.nativeAdView) != null && currentAdView.getVisibility() == 8) {
                    isHidden = true;
                }
                if (isHidden) {
                    NativeAdBinding nativeAdBinding4 = activity.binding;
                    NativeAdView hiddenAdView = null;
                    if (!(nativeAdBinding4 == null || (includedAdBinding = nativeAdBinding4.includedAd) == null)) {
                        hiddenAdView = includedAdBinding.nativeAdView;
                    }
                    if (hiddenAdView != null) {
                        hiddenAdView.setVisibility(0);
                    }
                }
            }
            NativeAdBinding nativeAdBinding5 = activity.binding;
            IncludedAdBinding includedAdBinding3;
            NativeAdView nativeAdView = null;
            if (!(nativeAdBinding5 == null || (includedAdBinding3 = nativeAdBinding5.includedAd) == null)) {
                nativeAdView = includedAdBinding3.nativeAdView;
            }
            bp.d(nativeAdView);
            // The view is made visible after it is filled, so a reveal skipped above still happens
            // here.
            activity.populateNativeAdView(nativeAdModel, nativeAdView);
            NativeAdBinding nativeAdBinding6 = activity.binding;
            View view = null;
            if (!(nativeAdBinding6 == null || (includedAdBinding3 = nativeAdBinding6.includedAd) == null)) {
                view = includedAdBinding3.nativeAdView;
            }
            if (view != null) {
                view.setVisibility(0);
            }
        } catch (Exception unused) {
        }
    }
