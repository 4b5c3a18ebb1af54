/*
 * An observer that takes one of three actions, chosen by the id set in the constructor. Id 0
 * reloads the saved files when TRUE arrives. Id 1 rebuilds the status screen's toolbar menu on
 * TRUE. Any other id receives a new list for the images tab: it shows or hides the grid, hides the
 * placeholder when there are items, passes the list to the adapter and posts a delayed follow-up.
 * For ids 0 and 1 the value is cast to Boolean and a null value throws in
 * checkNotNullExpressionValue; for other ids it is cast to ArrayList.
 */
package app.gallery2;

import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import app.statussaver.adapter.FileAdapter;

import databinding.FragmentStatusBinding;
import databinding.ImagesFragmentBinding;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import app.statusscreen.images.ImagesFragment;

import support.DelayedAction;

public final class TabVisibilityObserver implements androidx.lifecycle.Observer {
    public final int id;
    public final androidx.fragment.app.Fragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0:
                SavedStatusFragment savedStatusFragment = (SavedStatusFragment) this.fragment;
                Boolean bool = (Boolean) obj;
                int i = SavedStatusFragment.ZERO;
                Intrinsics.checkNotNullParameter(savedStatusFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // FALSE is ignored. Only TRUE leads to reloadFiles.
                if (bool.booleanValue()) {
                    savedStatusFragment.getViewModel().reloadFiles();
                    return;
                }
                return;
            case 1:
                StatusFragment mediaFragment = (StatusFragment) this.fragment;
                Boolean bool2 = (Boolean) obj;
                int i2 = StatusFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(mediaFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                if (bool2.booleanValue()) {
                    Menu menu = null;
                    // The menu stays null if either the binding or the toolbar is null, and that
                    // null reaches Intrinsics.checkNotNull before updateMenu.
                    FragmentStatusBinding fragmentStatusBinding = mediaFragment.binding;
                    if (fragmentStatusBinding != null) {
                        Toolbar toolbar = fragmentStatusBinding.toolbar;
                        if (toolbar != null) {
                            menu = toolbar.getMenu();
                        }
                    }
                    Intrinsics.checkNotNull(menu);
                    // updateMenu always receives the toolbar's own menu, so changes apply to the
                    // menu that is shown.
                    mediaFragment.updateMenu(menu);
                    return;
                }
                return;
            default:
                ImagesFragment imagesFragment = (ImagesFragment) this.fragment;
                ArrayList arrayList = (ArrayList) obj;
                int i3 = ImagesFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(imagesFragment, "this$0");
                // Nothing happens until imagesAdapter exists. A list that arrives before then is
                // dropped, not queued.
                if (imagesFragment.imagesAdapter != null) {
                    // A list with no items hides the recycler view (8 is View.GONE) and leaves the
                    // placeholder unchanged. Any item shows the recycler view (0 is View.VISIBLE).
                    if (arrayList.size() > 0) {
                        try {
                            ImagesFragmentBinding imagesFragmentBinding = imagesFragment.binding;
                            View placeholder;
                            // The placeholder is hidden only while it is visible. The binding is
                            // read again for the change, and any exception is swallowed, so the
                            // grid is still shown afterward.
                            if (imagesFragmentBinding != null && (placeholder = imagesFragmentBinding.placeholderLayout) != null && placeholder.getVisibility() == 0) {
                                ImagesFragmentBinding currentBinding = imagesFragment.binding;
                                FrameLayout layout = currentBinding != null ? currentBinding.placeholderLayout : null;
                                if (layout != null) {
                                    layout.setVisibility(8);
                                }
                            }
                        } catch (Exception unused) {
                        }
                        imagesFragment.getRecyclerView().setVisibility(0);
                    } else {
                        imagesFragment.getRecyclerView().setVisibility(8);
                    }
                    FileAdapter fileAdapter = imagesFragment.imagesAdapter;
                    Intrinsics.checkNotNull(fileAdapter);
                    // setItems runs on both branches, so the adapter takes the newest list, even
                    // an empty one.
                    fileAdapter.setItems(arrayList);
                    // The follow-up is posted to the main looper 600 ms later, after the adapter
                    // already holds the new items.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(imagesFragment, 3), 600L);
                    return;
                }
                return;
        }
    }

    /**
     * The fragment comes first and the id second. The fragment must be a SavedStatusFragment for
     * id 0, a StatusFragment for id 1 and an ImagesFragment otherwise.
     */
    public TabVisibilityObserver(androidx.fragment.app.Fragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }
}
