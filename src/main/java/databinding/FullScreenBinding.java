/*
 * Finds the video viewer's controls, pager, progress bar and native ad area under the full_screen
 * root. bind walks ten ids in a fixed order, with one nested check per view, and returns a binding
 * only when all are found. The ad area is bound to its own NativeAdPreviewBinding first, and
 * contentView is the root itself rather than a looked-up child. The first missing view stops the
 * walk and is named in the exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import saveit.whatsappstatussaver.whatsappsaver.R;

/** View binding for layout full_screen (the video viewer, FullScreenActivity). */
public final class FullScreenBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * A nested binding, created from the view with id ad_container before any other lookup is
     * made.
     */
    public final NativeAdPreviewBinding adContainer;
    public final TextView btnPremium;
    public final TextView btnShare;
    public final TextView btnback;
    /**
     * The same object as root, held under a second name; it is never null when built by bind.
     */
    public final LinearLayout contentView;
    public final TextView delFullImg;
    public final TextView nextBtn;
    public final TextView previousBtn;
    public final ProgressBar progressBar;
    public final TextView saveFullImg;
    public final TextView tvTicAlreadySaved;
    public final ViewPager viewPager;

    public FullScreenBinding(LinearLayout root, NativeAdPreviewBinding adContainer, TextView btnPremium,
            TextView btnShare, TextView btnback, LinearLayout contentView, TextView delFullImg, TextView nextBtn,
            TextView previousBtn, ProgressBar progressBar, TextView saveFullImg, TextView tvTicAlreadySaved,
            ViewPager viewPager) {
        this.root = root;
        this.adContainer = adContainer;
        this.btnPremium = btnPremium;
        this.btnShare = btnShare;
        this.btnback = btnback;
        this.contentView = contentView;
        this.delFullImg = delFullImg;
        this.nextBtn = nextBtn;
        this.previousBtn = previousBtn;
        this.progressBar = progressBar;
        this.saveFullImg = saveFullImg;
        this.tvTicAlreadySaved = tvTicAlreadySaved;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached and attaches by hand, so bind always receives the layout's own root.
     * attachToParent true needs a non-null parent, or addView fails.
     */
    public static FullScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.full_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FullScreenBinding bind(View rootView) {
        // id is rewritten just before each lookup, so when a step finds nothing the final throw
        // reports that id. For example, a layout missing next_btn passes the first five lookups,
        // and the message names next_btn.
        int id = R.id.ad_container;
        View adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer != null) {
            // The ad container is bound as soon as it is found, so any exception from
            // NativeAdPreviewBinding.bind is raised before the remaining views are checked.
            NativeAdPreviewBinding binding_adContainer = NativeAdPreviewBinding.bind(adContainer);
            id = R.id.btn_premium;
            TextView btnPremium = ViewBindings.findChildViewById(rootView, id);
            if (btnPremium != null) {
                id = R.id.btn_share;
                TextView btnShare = ViewBindings.findChildViewById(rootView, id);
                if (btnShare != null) {
                    id = R.id.btnback;
                    TextView btnback = ViewBindings.findChildViewById(rootView, id);
                    if (btnback != null) {
                        // No lookup happens here: the root is cast directly, so this step cannot
                        // fail with the missing-view error and id is not changed for it.
                        LinearLayout contentView = (LinearLayout) rootView;
                        id = R.id.del_full_img;
                        TextView delFullImg = ViewBindings.findChildViewById(rootView, id);
                        if (delFullImg != null) {
                            id = R.id.next_btn;
                            TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
                            if (nextBtn != null) {
                                id = R.id.previous_btn;
                                TextView previousBtn = ViewBindings.findChildViewById(rootView, id);
                                if (previousBtn != null) {
                                    id = R.id.progress_bar;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                    if (progressBar != null) {
                                        id = R.id.save_full_img;
                                        TextView saveFullImg = ViewBindings.findChildViewById(rootView, id);
                                        if (saveFullImg != null) {
                                            id = R.id.tv_tic_already_saved;
                                            TextView tvTicAlreadySaved = ViewBindings.findChildViewById(rootView, id);
                                            if (tvTicAlreadySaved != null) {
                                                id = R.id.view_pager;
                                                ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                                if (viewPager != null) {
                                                    // rootView is cast to LinearLayout a second time; a
                                                    // layout with another root type would already have
                                                    // failed at the contentView cast.
                                                    return new FullScreenBinding((LinearLayout) rootView,
                                                            binding_adContainer, btnPremium, btnShare, btnback,
                                                            contentView, delFullImg, nextBtn, previousBtn,
                                                            progressBar, saveFullImg, tvTicAlreadySaved, viewPager);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored numeric id
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
