/*
 * Finds the image viewer page's buttons, saved tick and image pager under the gallery root and
 * keeps them as final fields. bind checks seven ids in a fixed order and constructs the binding
 * only when all are present; otherwise the first missing one is reported in the exception. inflate
 * always inflates detached before handing the root to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import saveit.whatsappstatussaver.whatsappsaver.R;

/** View binding for layout gallery (the image viewer's page, GalleryFullscreenFragment). */
public final class GalleryBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView btnPremium;
    public final TextView btnShare;
    public final TextView btnback;
    public final TextView delFullImg;
    /**
     * Found under id image_view_pager, while the video viewer's pager in FullScreenBinding uses
     * view_pager.
     */
    public final ViewPager imageViewPager;
    public final TextView saveFullImg;
    public final TextView tvTicAlreadySaved;

    public GalleryBinding(LinearLayout root, TextView btnPremium, TextView btnShare, TextView btnback,
            TextView delFullImg, ViewPager imageViewPager, TextView saveFullImg, TextView tvTicAlreadySaved) {
        this.root = root;
        this.btnPremium = btnPremium;
        this.btnShare = btnShare;
        this.btnback = btnback;
        this.delFullImg = delFullImg;
        this.imageViewPager = imageViewPager;
        this.saveFullImg = saveFullImg;
        this.tvTicAlreadySaved = tvTicAlreadySaved;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * parent is used only for layout params during inflation. It is written to only when
     * attachToParent is true, so a null parent is accepted only with false.
     */
    public static GalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GalleryBinding bind(View rootView) {
        // Setting id before each lookup lets the final throw name the step that failed. For
        // instance, without save_full_img the first five lookups succeed and the message names
        // save_full_img.
        int id = R.id.btn_premium;
        TextView btnPremium = ViewBindings.findChildViewById(rootView, id);
        if (btnPremium != null) {
            id = R.id.btn_share;
            TextView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare != null) {
                id = R.id.btnback;
                TextView btnback = ViewBindings.findChildViewById(rootView, id);
                if (btnback != null) {
                    id = R.id.del_full_img;
                    TextView delFullImg = ViewBindings.findChildViewById(rootView, id);
                    if (delFullImg != null) {
                        id = R.id.image_view_pager;
                        ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
                        if (imageViewPager != null) {
                            id = R.id.save_full_img;
                            TextView saveFullImg = ViewBindings.findChildViewById(rootView, id);
                            if (saveFullImg != null) {
                                id = R.id.tv_tic_already_saved;
                                TextView tvTicAlreadySaved = ViewBindings.findChildViewById(rootView, id);
                                if (tvTicAlreadySaved != null) {
                                    // The root is cast to LinearLayout only after all seven
                                    // children are found, so a wrong root type shows up as
                                    // ClassCastException here.
                                    return new GalleryBinding((LinearLayout) rootView, btnPremium, btnShare, btnback,
                                            delFullImg, imageViewPager, saveFullImg, tvTicAlreadySaved);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; the resource name of id is joined to the
        // fixed message with concat.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
