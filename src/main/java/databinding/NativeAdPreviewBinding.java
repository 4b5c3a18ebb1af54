/*
 * Gives typed access to a native ad layout whose root is the NativeAdView itself. inflate builds
 * native_ad_preview, and bind collects the body, call-to-action, headline and icon views under it.
 * Either the binding holds all four non-null, or bind throws a NullPointerException naming the
 * first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import saveit.whatsappstatussaver.whatsappsaver.R;

/** View binding for layout native_ad_preview (the viewers' bottom native ad). */
public final class NativeAdPreviewBinding implements ViewBinding {
    public final NativeAdView root;
    public final TextView adBody;
    public final Button adCallToAction;
    public final TextView adHeadline;
    public final ImageView adIcon;

    public NativeAdPreviewBinding(NativeAdView root, TextView adBody, Button adCallToAction, TextView adHeadline,
            ImageView adIcon) {
        this.root = root;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
    }

    @Override
    public NativeAdView getRoot() {
        return root;
    }

    /**
     * parent only lends layout parameters at inflation. When attachToParent is true the root is
     * added to it here, and parent must then be non-null.
     */
    public static NativeAdPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.native_ad_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NativeAdPreviewBinding bind(View rootView) {
        // Lookups run body, call to action, headline, icon, and id keeps the last one tried. If
        // ad_headline is missing, the first two pass and the message names ad_headline.
        int id = R.id.ad_body;
        TextView adBody = ViewBindings.findChildViewById(rootView, id);
        if (adBody != null) {
            id = R.id.ad_call_to_action;
            Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction != null) {
                id = R.id.ad_headline;
                TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
                if (adHeadline != null) {
                    id = R.id.ad_icon;
                    ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
                    if (adIcon != null) {
                        // The cast requires the layout's top element to be a NativeAdView; any
                        // other root throws ClassCastException here.
                        return new NativeAdPreviewBinding((NativeAdView) rootView, adBody, adCallToAction, adHeadline,
                                adIcon);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
