/*
 * Holds typed references to the splash layout's views, so the fragments reach them without their
 * own lookups. inflate builds the view tree, adds it to the parent only when asked, and hands the
 * root to bind. bind looks up each required id, failing at once if any is absent, then passes the
 * found views to the constructor in a fixed order.
 */
package saveit.whatsappstatussaver.whatsappsaver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import saveit.whatsappstatussaver.whatsappsaver.R;

/** View binding for layout fragment_splash_screen (SplashFragment, SplashScreenFragment). */
public final class FragmentSplashScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button btnGetStarted;
    public final FrameLayout concentLoading;
    public final LottieAnimationView conscentLottie;
    public final ConstraintLayout layoutGetStarted;
    public final LottieAnimationView loadingAnimation;
    public final TextView textView110;

    public FragmentSplashScreenBinding(ConstraintLayout rootView, Button btnGetStarted, FrameLayout concentLoading,
            LottieAnimationView conscentLottie, ConstraintLayout layoutGetStarted,
            LottieAnimationView loadingAnimation, TextView textView110) {
        this.rootView = rootView;
        this.btnGetStarted = btnGetStarted;
        this.concentLoading = concentLoading;
        this.conscentLottie = conscentLottie;
        this.layoutGetStarted = layoutGetStarted;
        this.loadingAnimation = loadingAnimation;
        this.textView110 = textView110;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentSplashScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSplashScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false so the root is added exactly once, by
        // the explicit addView below; passing true with a null parent makes that addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSplashScreenBinding bind(View rootView) {
        // guideline3, guideline5 and splashLogo are only checked for presence and are not kept as
        // fields, yet a layout lacking any of them still fails here.
        find(rootView, R.id.guideline3);
        find(rootView, R.id.guideline5);
        find(rootView, R.id.splashLogo);
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException before the binding is built.
        return new FragmentSplashScreenBinding((ConstraintLayout) rootView, find(rootView, R.id.btnGetStarted),
                find(rootView, R.id.concentLoading), find(rootView, R.id.conscentLottie),
                find(rootView, R.id.layoutGetStarted), find(rootView, R.id.loadingAnimation),
                find(rootView, R.id.textView110));
    }

    /**
     * The return type is inferred from the call site, so each found view is cast to the
     * constructor's parameter type. A missing id throws with its full resource name, such as
     * "<package>:id/btnGetStarted", which names the absent view.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
