/*
 * Binds the Saved tab. inflate builds fragment_saved_status, and bind gathers seven required
 * children below the FrameLayout root: the list, its swipe-to-refresh wrapper, a progress bar, and
 * the permission and empty views. The lookups are nested, so the first one to return null ends the
 * chain and falls through to a single throw, and no partly filled binding is ever made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import saveit.whatsappstatussaver.whatsappsaver.R;

/** View binding for layout fragment_saved_status (the Saved tab). */
public final class SavedStatusBinding implements ViewBinding {
    /**
     * The root as bound, which getRoot returns. bind casts the incoming view to FrameLayout and
     * throws ClassCastException for any other root.
     */
    public final FrameLayout root;
    public final LinearLayout allowPermissionView;
    public final TextView btnAllowPermission;
    public final LinearLayout emptyLayout;
    public final ProgressBar progressBar;
    public final RecyclerView rvSavedStatus;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvNoStatus;

    public SavedStatusBinding(FrameLayout root, LinearLayout allowPermissionView, TextView btnAllowPermission,
            LinearLayout emptyLayout, ProgressBar progressBar, RecyclerView rvSavedStatus,
            SwipeRefreshLayout swipeRefreshLayout, TextView tvNoStatus) {
        this.root = root;
        this.allowPermissionView = allowPermissionView;
        this.btnAllowPermission = btnAllowPermission;
        this.emptyLayout = emptyLayout;
        this.progressBar = progressBar;
        this.rvSavedStatus = rvSavedStatus;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvNoStatus = tvNoStatus;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SavedStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent, which may be null, only provides layout parameters.
        // Attaching happens on the next lines, and bind gets the layout's own root.
        View root = inflater.inflate(R.layout.fragment_saved_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SavedStatusBinding bind(View rootView) {
        // id is overwritten before each lookup and read by the throw at the end, so it names the
        // check that failed. For example, if swipeRefreshLayout is absent, the five earlier
        // lookups pass and the message carries the swipeRefreshLayout resource name.
        int id = R.id.allowPermissionView;
        LinearLayout allowPermissionView = ViewBindings.findChildViewById(rootView, id);
        if (allowPermissionView != null) {
            id = R.id.btnAllowPermission;
            TextView btnAllowPermission = ViewBindings.findChildViewById(rootView, id);
            if (btnAllowPermission != null) {
                id = R.id.emptyLayout;
                LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
                if (emptyLayout != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        // The resource id is rv_savedStatus, while the field is rvSavedStatus.
                        id = R.id.rv_savedStatus;
                        RecyclerView rvSavedStatus = ViewBindings.findChildViewById(rootView, id);
                        if (rvSavedStatus != null) {
                            id = R.id.swipeRefreshLayout;
                            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                            if (swipeRefreshLayout != null) {
                                id = R.id.tvNoStatus;
                                TextView tvNoStatus = ViewBindings.findChildViewById(rootView, id);
                                if (tvNoStatus != null) {
                                    return new SavedStatusBinding((FrameLayout) rootView, allowPermissionView,
                                            btnAllowPermission, emptyLayout, progressBar, rvSavedStatus,
                                            swipeRefreshLayout, tvNoStatus);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the id in the full
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
