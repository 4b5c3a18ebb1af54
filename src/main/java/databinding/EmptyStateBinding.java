package databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/** View binding for the native ad of the Videos tab's empty state (adContainerVideos in fragment_videos). */
public final class EmptyStateBinding implements ViewBinding {
    public final NativeAdView root;

    public EmptyStateBinding(NativeAdView root) {
        this.root = root;
    }

    @Override
    public NativeAdView getRoot() {
        return root;
    }
}
