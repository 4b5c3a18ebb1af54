package app.ads.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // Adjust spacing for grid with 2 columns
        int position = holder != null ? holder.getAbsoluteAdapterPosition() : -1;
        // An item being removed has no adapter position: it keeps the place it was laid out at.
        if (position == RecyclerView.NO_POSITION && holder != null) {
            position = holder.getLayoutPosition();
        }
        int columns = 2;
        int spacing = 6; // in pixels

        // With spacing 6, column 0 gets left 0 and right 3, and column 1 gets left 3 and right 0.
        // That gives a 3 px gap between columns and none at the outer edges.
        int column = position % columns;

        outRect.left = spacing * column / columns;
        outRect.right = spacing - (column + 1) * spacing / columns;

        // Only rows after the first get a top gap.
        if (position >= columns) {
            outRect.top = spacing;
        }
    }
}
