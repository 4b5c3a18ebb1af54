/*
 * Confirm-button handler for deleting one video. It logs and deletes the file of the VideoItem at
 * position, rescans the path, removes the entry and rebuilds adapter.items from only the remaining
 * VideoItem entries, each wrapped anew. It then refreshes the adapter, or calls emptyState if none
 * remain, reports the final count through onItemRemoved and dismisses the dialog unless the
 * activity is finishing.
 */
package app.ads.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.util.ArrayList;

import app.statussaver.adapter.FileAdapter;
import app.statussaver.adapter.FileItem;
import app.statussaver.adapter.VideoItem;

public final class VideoDeleteClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final int position;
    public final AlertDialog dialog;
    public final Activity context;
    public final kotlin.jvm.functions.Function1 onItemRemoved;

    public VideoDeleteClickListener(FileAdapter adapter, int position, AlertDialog dialog, Activity activity, kotlin.jvm.functions.Function1 mOnItemRemoved) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
        this.context = activity;
        this.onItemRemoved = mOnItemRemoved;
    }

    @Override
    public final void onClick(View view) {
        FileAdapter adapter = this.adapter;
        int position = this.position;
        Dialog dialog = this.dialog;
        Activity $context = this.context;
        kotlin.jvm.functions.Function1 mOnItemRemoved = this.onItemRemoved;
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter(mOnItemRemoved, "$mOnItemRemoved");
        // Unlike in the image listener, a null adapter throws here, outside the try, so the dialog
        // stays open.
        Intrinsics.checkNotNull(adapter);
        try {
            // An entry at position that is not a VideoItem fails this cast before delete(), and
            // the catch leaves both file and list unchanged.
            File file = ((VideoItem) adapter.items.get(position)).file.getName();
            Log.d("TAG", Intrinsics.stringPlus("onViewCreatedVideoPlayer 1: ", ((VideoItem) adapter.items.get(position)).file.getName()));
            ((VideoItem) adapter.items.get(position)).file.getName().delete();
            MediaScannerConnection.scanFile(adapter.context, new String[]{file.toString()}, null, EmptyScanCompletedListener.INSTANCE);
            adapter.items.remove(position);
            // Other entries are dropped: removing position 0 from [vid, img, vid] leaves [img,
            // vid], which filters to [vid].
            ArrayList videoFilterData = new ArrayList<>();

            for (FileItem item : adapter.items) {
                if (item instanceof VideoItem) {
                    videoFilterData.add(item);
                }
            }
            // The filtered copy must exist before clear(), which empties adapter.items in place.
            adapter.items.clear();
            // When no videos remain, emptyState runs instead of notifyDataSetChanged().
            if (videoFilterData.size() > 0) {
                for (FileItem item : (ArrayList<FileItem>) videoFilterData) {
                    adapter.items.add(new VideoItem(((VideoItem) item).file));
                }

                adapter.notifyDataSetChanged();
            } else {
                adapter.emptyState.onAction();
            }

            // Reports the filtered size, which is 0 after emptyState ran.
            mOnItemRemoved.invoke(Integer.valueOf(adapter.items.size()));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Outside the try, so the dialog closes after a caught failure too.
        if (dialog != null && !$context.isFinishing()) {
            dialog.dismiss();
        }

    }
}
