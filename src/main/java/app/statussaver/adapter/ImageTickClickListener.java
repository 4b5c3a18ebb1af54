/*
 * Click handler for the selection tick on an image row. When the holder's tickButton is GONE it
 * passes the position and the file model of the ImageStatusItem there to the listener's
 * onItemSelected; otherwise the click does nothing.
 */
package app.statussaver.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

public final class ImageTickClickListener implements View.OnClickListener {
    public final int position;
    public final RecyclerView.ViewHolder holder;
    public final FileAdapter adapter;

    public ImageTickClickListener(RecyclerView.ViewHolder viewHolder, FileAdapter fileAdapter, int i) {
        this.holder = viewHolder;
        this.adapter = fileAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        FileAdapter fileAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        Intrinsics.checkNotNullParameter(fileAdapter, "this$0");
        // Only selectable while the tick is hidden
        if (((ImagesViewHolder) viewHolder).tickButton.getVisibility() == 8) {
            // Only reached when visibility equals 8 (View.GONE); VISIBLE (0) or INVISIBLE (4) skip
            // it, so a row that already shows its tick is not reported again.
            FileModel fileModel = ((ImageStatusItem) fileAdapter.items.get(i)).fileModel;
            fileAdapter.listener.onItemSelected(i, fileModel);
        }
    }
}
