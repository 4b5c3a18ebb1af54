/*
 * An observer that takes one of two actions, chosen by the id set in the constructor. With id 0 it
 * treats any change as a reset of the saved-status grid: it clears the adapter's selection log and
 * its multiple selections, then rebinds every row, without reading the value. With any other id it
 * sets the tabEmpty and tabHasItems flags from an Integer count, and only while the pager shows
 * page 1. This matches what DeleteResultListener does for page 0.
 */
package app.gallery2;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.statussaver.adapter.FileAdapter;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
public final class HomeTabObserver implements androidx.lifecycle.Observer {
    public final int id;
    public final androidx.fragment.app.Fragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0:
                SavedStatusFragment savedStatusFragment = (SavedStatusFragment) this.fragment;
                // The value is cast but not read. Only the fact that it changed matters here.
                Integer num = (Integer) obj;
                int i = SavedStatusFragment.ZERO;
                Intrinsics.checkNotNullParameter(savedStatusFragment, "this$0");
                Log.d(savedStatusFragment.logTag, "onViewCreatedHomeChanged1: ");
                // Both clear calls are skipped when the adapter is null. notifyDataSetChanged
                // comes after them, so the rows are rebound once the selection state has been
                // cleared.
                FileAdapter fileAdapter = savedStatusFragment.adapter;
                if (fileAdapter != null) {
                    fileAdapter.clearSelectionsLog();
                }
                FileAdapter fileAdapter2 = savedStatusFragment.adapter;
                if (fileAdapter2 != null) {
                    fileAdapter2.clearMultipleSelections();
                }
                RecyclerView.Adapter recyclerAdapter = savedStatusFragment.adapter;
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyDataSetChanged();
                }
                Log.d(savedStatusFragment.logTag, "onViewCreatedHomeChanged2: ");
                return;
            default:
                StatusFragment mediaFragment = (StatusFragment) this.fragment;
                Integer num2 = (Integer) obj;
                int i2 = StatusFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(mediaFragment, "this$0");
                try {
                    if (mediaFragment.getViewPager().getCurrentItem() == 1) {
                        // Only an exact 0 marks the tab as empty. For example, 0 sets tabEmpty
                        // TRUE and tabHasItems FALSE, while 5 or null set the reverse. The two
                        // flags always get opposite values.
                        if (num2 == null || num2.intValue() != 0) {
                            mediaFragment.getStatusViewModel().tabEmpty.setValue(Boolean.FALSE);
                            mediaFragment.getStatusViewModel().tabHasItems.setValue(Boolean.TRUE);
                            return;
                        }
                        mediaFragment.getStatusViewModel().tabEmpty.setValue(Boolean.TRUE);
                        mediaFragment.getStatusViewModel().tabHasItems.setValue(Boolean.FALSE);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Exceptions, such as one thrown while reading the pager, are only logged.
                    Timber.d(Intrinsics.stringPlus("Exception4 23", e.getMessage()));
                    return;
                }
        }
    }

    /**
     * The fragment comes first and the id second. The fragment must be a SavedStatusFragment for
     * id 0 and a StatusFragment otherwise.
     */
    public HomeTabObserver(androidx.fragment.app.Fragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }
}
