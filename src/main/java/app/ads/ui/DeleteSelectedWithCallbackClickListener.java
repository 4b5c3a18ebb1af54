/*
 * Batch delete handler that resolves positions to items first, then deletes, rescans and removes
 * by object only the VideoItem and ImageStatusItem entries. It refreshes the adapter once after
 * the loop, does not call emptyState and logs failures with Log.d. It finishes by calling
 * onDeleteDone with TRUE.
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
import java.util.List;
import java.util.Objects;

import app.statussaver.adapter.FileAdapter;
import app.statussaver.adapter.FileItem;
import app.statussaver.adapter.ImageStatusItem;
import app.statussaver.adapter.VideoItem;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

public final class DeleteSelectedWithCallbackClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final List selectedPositions;
    public final AlertDialog dialog;
    public final MainScreen activity;
    /**
     * Receives Boolean.TRUE once per click that gets past the null checks, including when the try
     * caught an exception.
     */
    public final kotlin.jvm.functions.Function1 onDeleteDone;

    public DeleteSelectedWithCallbackClickListener(FileAdapter adapter, List selectedItemPositions, AlertDialog dialog, MainScreen context, kotlin.jvm.functions.Function1 mOnDeleteDone) {
        this.adapter = adapter;
        this.selectedPositions = selectedItemPositions;
        this.dialog = dialog;
        this.activity = context;
        this.onDeleteDone = mOnDeleteDone;
    }

    @Override
    public final void onClick(View v) {
        FileAdapter adapter = this.adapter;
        List selectedItemPositions = this.selectedPositions;
        Dialog dialog = this.dialog;
        Activity $context = this.activity;
        kotlin.jvm.functions.Function1 mOnDeleteDone = this.onDeleteDone;
        Intrinsics.checkNotNullParameter(selectedItemPositions, "$selectedItemPositions");
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter(mOnDeleteDone, "$deleteDone");
        // A null adapter throws here, before the try, so neither the dismiss nor onDeleteDone
        // runs.
        Objects.requireNonNull(adapter);

        try {
            ArrayList selectedItems = new ArrayList<>();

            // All indexes are read before any removal: positions [0, 2] on [v, i, x] collect v and
            // x.
            for (Number index : (List<Number>) selectedItemPositions) {
                int intValue = index.intValue();
                selectedItems.add(adapter.items.get(intValue));
            }

            for (FileItem item : (ArrayList<FileItem>) selectedItems) {
                // The two type checks are independent; an entry of neither type stays on disk and
                // in the list, with no error.
                if (item instanceof VideoItem) {
                    File file = ((VideoItem) item).file.getName();
                    ((VideoItem) item).file.getName().delete();
                    MediaScannerConnection.scanFile(adapter.context, new String[]{file.toString()}, null, EmptyScanCompletedListener.INSTANCE);
                    adapter.items.remove(item);
                }

                if (item instanceof ImageStatusItem) {
                    File file = ((ImageStatusItem) item).fileModel.getName();
                    ((ImageStatusItem) item).fileModel.getName().delete();
                    MediaScannerConnection.scanFile(adapter.context, new String[]{file.toString()}, null, EmptyScanCompletedListener.INSTANCE);
                    adapter.items.remove(item);
                }
            }

            // There is one refresh for the whole batch. An exception midway skips it, even though
            // earlier entries are already removed.
            adapter.notifyDataSetChanged();
        } catch (Exception exception) {
            Log.d("TAG", Intrinsics.stringPlus("deleteMultipleItemsException: ", exception.getMessage()));
        }

        if (dialog != null && !$context.isFinishing()) {
            dialog.dismiss();
        }

        // Sent after the dismiss check, with TRUE no matter how many entries were actually
        // deleted.
        mOnDeleteDone.invoke(Boolean.TRUE);
    }

}
