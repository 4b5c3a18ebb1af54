/*
 * Holds typed references to the Images tab's views. inflate builds the view tree from
 * fragment_images and hands it to bind, which looks up seven required children under the root and
 * passes them, with the root, to the constructor. If a child is missing, bind stops with a
 * NullPointerException naming that child's resource, so a binding either has every field non-null
 * or is never created. Callers read views straight from the public final fields after this single
 * lookup pass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import saveit.whatsappstatussaver.whatsappsaver.R;

/** View binding for layout fragment_images (the Images tab). */
public final class ImagesFragmentBinding implements ViewBinding {
    /**
     * The inflated root itself, also returned by getRoot. bind casts the passed view to
     * FrameLayout, so a root of any other type fails there with ClassCastException.
     */
    public final FrameLayout root;
    public final FrameLayout allowPermissionView;
    public final AppCompatButton btnAllowPermission;
    public final FrameLayout btnWatchStatus;
    public final LinearLayout emptyLayout;
    public final FrameLayout loadingView;
    public final FrameLayout placeholderLayout;
    public final ConstraintLayout tvNoImage;

    public ImagesFragmentBinding(FrameLayout root, FrameLayout allowPermissionView, AppCompatButton btnAllowPermission,
            FrameLayout btnWatchStatus, LinearLayout emptyLayout, FrameLayout loadingView, FrameLayout placeholderLayout,
            ConstraintLayout tvNoImage) {
        this.root = root;
        this.allowPermissionView = allowPermissionView;
        this.btnAllowPermission = btnAllowPermission;
        this.btnWatchStatus = btnWatchStatus;
        this.emptyLayout = emptyLayout;
        this.loadingView = loadingView;
        this.placeholderLayout = placeholderLayout;
        this.tvNoImage = tvNoImage;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ImagesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that parent only supplies layout parameters.
        // Attaching is done by hand below, and bind always gets the layout's own root rather than
        // parent. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImagesFragmentBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null and the nesting falls
        // through, id still holds the one that failed. For example, if btnWatchStatus is absent,
        // the first two checks pass and the exception names btnWatchStatus.
        int id = R.id.AllowPermissionView;
        FrameLayout allowPermissionView = ViewBindings.findChildViewById(rootView, id);
        if (allowPermissionView != null) {
            id = R.id.btnAllowPermission;
            AppCompatButton btnAllowPermission = ViewBindings.findChildViewById(rootView, id);
            if (btnAllowPermission != null) {
                id = R.id.btnWatchStatus;
                FrameLayout btnWatchStatus = ViewBindings.findChildViewById(rootView, id);
                if (btnWatchStatus != null) {
                    id = R.id.emptyLayout;
                    LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
                    if (emptyLayout != null) {
                        id = R.id.loadingView;
                        FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
                        if (loadingView != null) {
                            id = R.id.placeholderLayout;
                            FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
                            if (placeholderLayout != null) {
                                id = R.id.tv_no_image;
                                ConstraintLayout tvNoImage = ViewBindings.findChildViewById(rootView, id);
                                if (tvNoImage != null) {
                                    return new ImagesFragmentBinding((FrameLayout) rootView, allowPermissionView,
                                            btnAllowPermission, btnWatchStatus, emptyLayout, loadingView,
                                            placeholderLayout, tvNoImage);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
