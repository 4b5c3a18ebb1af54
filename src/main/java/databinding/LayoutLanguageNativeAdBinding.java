/*
 * Wraps an included ad container. bind takes the container as root, requires a NativeAdView child
 * under it and builds the binding from both. There is no inflate, so the parent binding passes in
 * a view already in its tree.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import saveit.whatsappstatussaver.whatsappsaver.R;

/** View binding for layout layout_language_native_ad (included in language_settings). */
public final class LayoutLanguageNativeAdBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final NativeAdView nativeAdView;

    public LayoutLanguageNativeAdBinding(FrameLayout rootView, NativeAdView nativeAdView) {
        this.rootView = rootView;
        this.nativeAdView = nativeAdView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutLanguageNativeAdBinding bind(View rootView) {
        // A missing child throws with the child's resource name. A root that is not a FrameLayout
        // fails at the cast below.
        int id = R.id.nativeAdView;
        NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
        if (nativeAdView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new LayoutLanguageNativeAdBinding((FrameLayout) rootView, nativeAdView);
    }
}
