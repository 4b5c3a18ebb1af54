/*
 * Scroll listener whose onScrolled only null-checks the RecyclerView and ignores both scroll
 * deltas.
 */
package app.ads.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
public final class RecyclerScrollListenerAlt extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }
}
