/*
 * Click handler that shares the file at the fragment's current selectedPosition through its
 * pagerAdapter. It uses the context of a view captured at construction, not the clicked view.
 * While pagerAdapter is null, the click does nothing.
 */
package app.gallery;

import timber.log.Timber;
import android.content.Context;
import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import saveit.whatsappstatussaver.whatsappsaver.sliderImage.GalleryFullscreenFragment;

public final class ShareClickListener implements View.OnClickListener {
    public final GalleryFullscreenFragment fragment;
    public final View view;

    public ShareClickListener(GalleryFullscreenFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View clickedView) {
        GalleryFullscreenFragment galleryFullscreenFragment = this.fragment;
        View anchorView = this.view;
        int galleryPosition = GalleryFullscreenFragment.defaultPosition;
        Intrinsics.checkNotNullParameter(galleryFullscreenFragment, "this$0");
        // Both captured references must be non-null. These checks run outside the try, so a null
        // throws out of onClick.
        Intrinsics.checkNotNullParameter(anchorView, "$view");
        try {
            GalleryFullscreenFragment.PositionListener positionListener = galleryFullscreenFragment.pagerAdapter;
            if (positionListener != null) {
                Context context = anchorView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view?.context");
                positionListener.shareImage(context, galleryFullscreenFragment.selectedPosition);
                Timber.tag("tab_A_share_full_img").d("tab activity share full image");
            }
        } catch (Exception e) {
            // Share failures are only logged, under the fragment's logTag with the exception
            // message.
            Log.d(galleryFullscreenFragment.logTag, Intrinsics.stringPlus("ShareException: ", e.getMessage()));
        }
    }
}
