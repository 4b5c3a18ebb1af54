/*
 * Click handler for one video row. At click time it reads the adapter's item at the stored
 * position and passes the clicked view, that item's file, the position and the result of
 * getFilesByType(2) to the adapter's listener.
 */
package app.statussaver.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
public final class VideoItemClickListener implements View.OnClickListener {
    public final int position;
    public final FileAdapter adapter;

    public VideoItemClickListener(FileAdapter fileAdapter, int i) {
        this.adapter = fileAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FileAdapter fileAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(fileAdapter, "this$0");
        FileAdapter.ItemActionListener itemActionListener = fileAdapter.listener;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // The index was fixed when the listener was made, so this reads whatever item sits there
        // now; an item that is not a VideoItem throws ClassCastException.
        itemActionListener.onItemClick(view, ((VideoItem) fileAdapter.items.get(i)).file, i, fileAdapter.getFilesByType(2));
    }
}
