/*
 * Confirm-button handler for deleting one image. It deletes the file of the ImageStatusItem at
 * position, rescans the path, removes the entry, then rebuilds adapter.items from only the
 * remaining ImageStatusItem entries, each wrapped anew. It then refreshes the adapter, calls
 * emptyState when nothing is left, reports the final count through onItemRemoved and dismisses the
 * dialog unless the activity is finishing.
 */
package app.ads.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.util.ArrayList;

import app.statussaver.adapter.FileAdapter;
import app.statussaver.adapter.FileItem;
import app.statussaver.adapter.ImageStatusItem;

public final class ImageDeleteClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final int position;
    public final AlertDialog dialog;
    public final Activity context;
    public final kotlin.jvm.functions.Function1 onItemRemoved;

    public ImageDeleteClickListener(FileAdapter adapter, int position, AlertDialog dialog, Activity activity, kotlin.jvm.functions.Function1 mItemRemoved) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
        this.context = activity;
        this.onItemRemoved = mItemRemoved;
    }

    @Override
    public final void onClick(View view) {
        FileAdapter adapter = this.adapter;
        int mPosition = this.position;
        Dialog dialog = this.dialog;
        Activity context = this.context;
        kotlin.jvm.functions.Function1 mItemRemoved = this.onItemRemoved;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(mItemRemoved, "$mItemRemoved");
        try {
            // A null adapter skips all deletion; the dialog is still dismissed.
            if (adapter != null) {
                // The cast runs before delete(), so an entry that is not an ImageStatusItem throws
                // here and nothing is deleted or removed.
                File file = ((ImageStatusItem) adapter.items.get(mPosition)).fileModel.getName();
                ((ImageStatusItem) adapter.items.get(mPosition)).fileModel.getName().delete();
                MediaScannerConnection.scanFile(adapter.context, new String[]{file.toString()}, null, EmptyScanCompletedListener.INSTANCE);
                adapter.items.remove(mPosition);
                // Non-image entries are dropped as well: removing position 0 from [img, video,
                // img, img] leaves [video, img, img], which filters to [img, img].
                ArrayList imageFilterData = new ArrayList<>();

                for (FileItem item : adapter.items) {
                    if (item instanceof ImageStatusItem) {
                        imageFilterData.add(item);
                    }
                }
                // clear() empties the same list that was being copied from, which is why the
                // filtered copy is built first.
                adapter.items.clear();
                if (imageFilterData.size() > 0) {
                    for (FileItem item : (ArrayList<FileItem>) imageFilterData) {
                        adapter.items.add(new ImageStatusItem(((ImageStatusItem) item).fileModel));
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    // Unlike the video path, notifyDataSetChanged() also runs before emptyState when the list
                    // empties.
                    adapter.notifyDataSetChanged();
                    adapter.emptyState.onAction();
                }

                // The count is taken after filtering, so dropped non-image entries also lower it;
                // it is 0 when emptyState ran.
                mItemRemoved.invoke(Integer.valueOf(adapter.items.size()));
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (dialog != null && !context.isFinishing()) {
            dialog.dismiss();
        }

    }
}
