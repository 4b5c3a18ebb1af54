/*
 * Groups the Videos tab's views for VideosFragment as final fields that are set once in the
 * constructor. The caller passes in six of them as already found. Only the loading spinner is
 * looked up here, so it is the one field this class itself may leave null.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import saveit.whatsappstatussaver.whatsappsaver.R;

/**
 * View binding for layout fragment_videos (the Videos tab). VideosFragment looks the views up and
 * builds it; the spinner include loadingLayout is bound here from the root.
 */
public final class ContainerBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout allowPermissionView;
    public final EmptyStateBinding adContainerVideos;
    public final AppCompatButton btnAllowPermission;
    public final FrameLayout btnWatchStatus;
    public final FrameLayout frameNativeVideos;
    public final LayoutStatusLoadingBinding loadingLayout;

    public ContainerBinding(FrameLayout root, FrameLayout allowPermissionView, EmptyStateBinding adContainerVideos,
            AppCompatButton btnAllowPermission, FrameLayout btnWatchStatus, FrameLayout frameNativeVideos) {
        this.root = root;
        this.allowPermissionView = allowPermissionView;
        this.adContainerVideos = adContainerVideos;
        this.btnAllowPermission = btnAllowPermission;
        this.btnWatchStatus = btnWatchStatus;
        this.frameNativeVideos = frameNativeVideos;
        // findChildViewById searches below root. If no view has that id, loadingLayout is set to
        // null rather than the constructor throwing, so code that reads it needs a null check.
        View loading = ViewBindings.findChildViewById(root, R.id.loadingLayout);
        this.loadingLayout = loading == null ? null : LayoutStatusLoadingBinding.bind(loading);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
