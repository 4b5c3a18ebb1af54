/*
 * Handles two fragment callbacks in one class: the result of a delete confirmation for the
 * saved-status list, and changes to a count that set the empty-tab flags for pager page 0. On a
 * confirmed delete it removes the row at the fragment's pendingPosition from the adapter list. It
 * then publishes a zero saved count if the list has become empty, rebinds the whole list and shows
 * a toast. Any exception falls back to fetchAllSavedData. The single fragment field is cast to
 * SavedStatusFragment or StatusFragment depending on which callback runs.
 */
package app.gallery2;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.statussaver.adapter.FileAdapter;
import app.statussaver.adapter.FileItem;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import saveit.whatsappstatussaver.whatsappsaver.R;
import timber.log.Timber;
public final class DeleteResultListener implements androidx.activity.result.ActivityResultCallback, androidx.lifecycle.Observer {
    public final androidx.fragment.app.Fragment fragment;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        SavedStatusFragment savedStatusFragment = (SavedStatusFragment) this.fragment;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        int i = SavedStatusFragment.ZERO;
        Intrinsics.checkNotNullParameter(savedStatusFragment, "this$0");
        // -1 is RESULT_OK
        if (result.getResultCode() == -1) {
            try {
                int i2 = savedStatusFragment.pendingPosition;
                // A pendingPosition of -1 means no row is pending. A confirmed result then does
                // nothing: no removal, no refresh and no toast.
                if (i2 != -1) {
                    FileAdapter adapter = savedStatusFragment.adapter;
                    if (adapter != null) {
                        ArrayList<FileItem> items = adapter.items;
                        if (items != null) {
                            // remove(int) removes by index. An index that is out of range throws;
                            // the catch below logs it and reloads the list from disk, with no toast.
                            items.remove(i2);
                        }
                    }
                    FileAdapter adapter2 = savedStatusFragment.adapter;
                    ArrayList<FileItem> remainingItems;
                    // Emptiness is checked after the removal, so savedCount receives 0 only when
                    // the last item has just gone.
                    if (adapter2 != null && (remainingItems = adapter2.items) != null && remainingItems.size() == 0) {
                        savedStatusFragment.getViewModel().savedCount.setValue(0);
                    }
                    // notifyDataSetChanged rebinds every row, so the rows after the removed index
                    // are redrawn in their new places.
                    RecyclerView.Adapter recyclerAdapter = savedStatusFragment.adapter;
                    if (recyclerAdapter != null) {
                        recyclerAdapter.notifyDataSetChanged();
                    }
                    // For example, pendingPosition 3 in a list of 5 rows leaves 4 rows and then
                    // shows the deleted message. pendingPosition itself is not changed here.
                    Toast.makeText(savedStatusFragment.getContext(), savedStatusFragment.getString(R.string.txt_status_deleted), 0).show();
                }
            } catch (Exception e) {
                Timber.d(Intrinsics.stringPlus("DeleteResultException ", e.getMessage()));
                // The same fallback runs for any exception in the try block, including one thrown
                // after the row was already removed.
                savedStatusFragment.fetchAllSavedData();
            }
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Acts only while the pager shows page 0. A null count counts as non-empty, and
        // tabEmpty and tabHasItems always receive opposite values.
        StatusFragment mediaFragment = (StatusFragment) this.fragment;
        Integer num = (Integer) obj;
        int i = StatusFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(mediaFragment, "this$0");
        try {
            if (mediaFragment.getViewPager().getCurrentItem() == 0) {
                if (num == null || num.intValue() != 0) {
                    mediaFragment.getStatusViewModel().tabEmpty.setValue(Boolean.FALSE);
                    mediaFragment.getStatusViewModel().tabHasItems.setValue(Boolean.TRUE);
                    return;
                }
                mediaFragment.getStatusViewModel().tabEmpty.setValue(Boolean.TRUE);
                mediaFragment.getStatusViewModel().tabHasItems.setValue(Boolean.FALSE);
            }
        } catch (Exception e) {
            // Any exception is only logged and is not rethrown.
            Timber.d(Intrinsics.stringPlus("Exception5 32", e.getMessage()));
        }
    }

    /**
     * Each instance must be registered for the callback that matches its fragment: activity
     * results need a SavedStatusFragment, and observing needs a StatusFragment.
     */
    public DeleteResultListener(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }
}
