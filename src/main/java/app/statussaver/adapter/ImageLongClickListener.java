/*
 * Long-click handler for one image row that passes the view, the file model of the ImageStatusItem
 * at the stored position, and that position to the adapter's listener.
 */
package app.statussaver.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
public final class ImageLongClickListener implements View.OnLongClickListener {
    public final int position;
    public final FileAdapter adapter;

    public ImageLongClickListener(FileAdapter fileAdapter, int i) {
        this.adapter = fileAdapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        FileAdapter fileAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(fileAdapter, "this$0");
        FileAdapter.ItemActionListener itemActionListener = fileAdapter.listener;
        Intrinsics.checkNotNull(view);
        itemActionListener.onItemLongClick(view, ((ImageStatusItem) fileAdapter.items.get(i)).fileModel, i);
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click for it.
        return true;
    }
}
