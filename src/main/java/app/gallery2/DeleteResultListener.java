package app.gallery2;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.statussaver.adapter.FileAdapter;
import app.statussaver.adapter.FileItem;

import f8.bp;

import java.util.ArrayList;

import saveit.whatsappstatussaver.whatsappsaver.R;
import utils.DebugLog;

/**
 * Serves two fragments: b() casts the held fragment to SavedStatusFragment and e() casts it to
 * MediaFragment. Pass the fragment type that matches the callback this instance is registered for,
 * or the cast throws.
 */
public final class DeleteResultListener implements androidx.activity.result.b_2, androidx.lifecycle.t_2 {
    public final androidx.fragment.app.o_2 fragment;

    @Override // androidx.activity.result.b_2
    public final void b(Object obj) {
        SavedStatusFragment savedStatusFragment = (SavedStatusFragment) this.fragment;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        int i = SavedStatusFragment.ZERO;
        bp.g(savedStatusFragment, "this$0");
        // -1 is RESULT_OK
        if (result.t == -1) {
            try {
                int i2 = savedStatusFragment.pendingPosition;
                // A pendingPosition of -1 means no item is waiting for deletion, so a result with
                // nothing pending changes nothing.
                if (i2 != -1) {
                    FileAdapter adapter = savedStatusFragment.adapter;
                    if (adapter != null) {
                        ArrayList<FileItem> items = adapter.items;
                        if (items != null) {
                            // remove(int) removes by index. An index that is out of range throws,
                            // the catch below swallows it, and no toast is shown.
                            items.remove(i2);
                        }
                    }
                    FileAdapter adapter2 = savedStatusFragment.adapter;
                    ArrayList<FileItem> remainingItems;
                    // Emptiness is checked after the removal, so fileCount receives 0 only when
                    // the last item has just gone.
                    if (adapter2 != null && (remainingItems = adapter2.items) != null && remainingItems.size() == 0) {
                        savedStatusFragment.getViewModel().fileCount.k(0);
                    }
                    RecyclerView.e_2 recyclerAdapter = savedStatusFragment.adapter;
                    if (recyclerAdapter != null) {
                        recyclerAdapter.d();
                    }
                    Toast.makeText(savedStatusFragment.p(), savedStatusFragment.y(R.string.txt_status_deleted), 0).show();
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override // androidx.lifecycle.t_2
    public final void e(Object obj) {
        // Acts only while the pager shows page 0. A null count counts as non-empty, and
        // isListEmpty and hasItems always receive opposite values.
        MediaFragment mediaFragment = (MediaFragment) this.fragment;
        Integer num = (Integer) obj;
        int i = MediaFragment.DEFAULT_POSITION;
        bp.g(mediaFragment, "this$0");
        try {
            if (mediaFragment.getViewPager().getCurrentItem() == 0) {
                if (num == null || num.intValue() != 0) {
                    mediaFragment.getMainViewModel().isListEmpty.k(Boolean.FALSE);
                    mediaFragment.getMainViewModel().hasItems.k(Boolean.TRUE);
                    return;
                }
                mediaFragment.getMainViewModel().isListEmpty.k(Boolean.TRUE);
                mediaFragment.getMainViewModel().hasItems.k(Boolean.FALSE);
            }
        } catch (Exception e) {
            DebugLog.log(bp.k("Exception5 32", e.getMessage()));
        }
    }

    public DeleteResultListener(androidx.fragment.app.o_2 fragment) {
        this.fragment = fragment;
    }
}
