/*
 * Wraps one FrameLayout without any child lookups. bind casts the given view, so a view of another
 * type fails with ClassCastException.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/** View binding for layout layout_status_loading (the spinner of the Videos tab). */
public final class LayoutStatusLoadingBinding implements ViewBinding {
    public final FrameLayout root;

    public LayoutStatusLoadingBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static LayoutStatusLoadingBinding bind(View rootView) {
        // Without this check a null root would pass the cast and yield a binding whose getRoot
        // returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutStatusLoadingBinding((FrameLayout) rootView);
    }
}
