package app.gallery2;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.statussaver.adapter.FileAdapter;

import f8.bp;

import utils.DebugLog;

/**
 * The id picks the branch: 0 expects a SavedStatusFragment and any other value expects a
 * MediaFragment. The held fragment must match it.
 */
public final class HomeTabObserver implements androidx.lifecycle.t_2 {
    public final int id;
    public final androidx.fragment.app.o_2 fragment;

    @Override // androidx.lifecycle.t_2
    public final void e(Object obj) {
        switch (this.id) {
            case 0:
                // The emitted value is ignored here. Any change clears the selection, resets it,
                // and then refreshes the adapter.
                SavedStatusFragment savedStatusFragment = (SavedStatusFragment) this.fragment;
                Integer num = (Integer) obj;
                int i = SavedStatusFragment.ZERO;
                bp.g(savedStatusFragment, "this$0");
                Log.d(savedStatusFragment.logTag, "onViewCreatedHomeChanged1: ");
                FileAdapter fileAdapter = savedStatusFragment.adapter;
                if (fileAdapter != null) {
                    fileAdapter.clearSelection();
                }
                FileAdapter fileAdapter2 = savedStatusFragment.adapter;
                if (fileAdapter2 != null) {
                    fileAdapter2.resetSelection();
                }
                RecyclerView.e_2 recyclerAdapter = savedStatusFragment.adapter;
                if (recyclerAdapter != null) {
                    recyclerAdapter.d();
                }
                Log.d(savedStatusFragment.logTag, "onViewCreatedHomeChanged2: ");
                return;
            default:
                // Same as DeleteResultListener.e() but for pager page 1. When any other page is
                // showing, the count is ignored.
                MediaFragment mediaFragment = (MediaFragment) this.fragment;
                Integer num2 = (Integer) obj;
                int i2 = MediaFragment.DEFAULT_POSITION;
                bp.g(mediaFragment, "this$0");
                try {
                    if (mediaFragment.getViewPager().getCurrentItem() == 1) {
                        if (num2 == null || num2.intValue() != 0) {
                            mediaFragment.getMainViewModel().isListEmpty.k(Boolean.FALSE);
                            mediaFragment.getMainViewModel().hasItems.k(Boolean.TRUE);
                            return;
                        }
                        mediaFragment.getMainViewModel().isListEmpty.k(Boolean.TRUE);
                        mediaFragment.getMainViewModel().hasItems.k(Boolean.FALSE);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    DebugLog.log(bp.k("Exception4 23", e.getMessage()));
                    return;
                }
        }
    }

    public HomeTabObserver(androidx.fragment.app.o_2 fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }
}
