package tasks;

import android.util.SparseBooleanArray;

import java.util.ArrayList;

import app.gallery2.SavedStatusFragment;
import app.statusscreen.images.VideosFragment;
import app.gallery2.StatusFragment;
import app.statussaver.adapter.FileAdapter;
import timber.log.Timber;

/**
 * Posted 500 ms after a toggle on the Videos page (kind 1) or the Saved page (kind 3) left the
 * selection empty: ends the
 * action mode when the page has no items or its adapter has no selected item (as
 * DeferredCheckRunnable does for the Images page).
 */
public final class DelayedSelectionRunnable implements Runnable {
    public final ArrayList items;
    public final StatusFragment fragment;
    public final int kind;

    public DelayedSelectionRunnable(ArrayList items, StatusFragment fragment, int kind) {
        this.items = items;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            if (items != null && items.size() != 0) {
                FileAdapter adapter = kind == 3 ? ((SavedStatusFragment) fragment.pagerAdapter.getFragment(2)).adapter
                        : ((VideosFragment) fragment.pagerAdapter.getFragment(1)).videosAdapter;
                SparseBooleanArray selected;
                if (adapter == null || (selected = adapter.selectedItems) == null || selected.size() != 0) {
                    return;
                }
            }
            if (fragment.actionMode != null) {
                fragment.actionMode.finish();
            }
        } catch (Exception e) {
            Timber.d("DelayedSelectionRunnable " + e.getMessage());
        }
    }
}
