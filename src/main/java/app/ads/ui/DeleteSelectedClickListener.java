/*
 * Confirm-button handler for deleting several selected entries. Positions are first turned into
 * items; then for each item the file is deleted, rescanned by MediaScannerConnection and removed
 * from adapter.items, and the adapter is refreshed. A VideoItem's file comes from its file field,
 * and every other entry is treated as an ImageStatusItem. The dialog is dismissed after the loop
 * unless the activity is finishing.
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
import java.util.List;
import java.util.Objects;

import app.statussaver.adapter.FileAdapter;
import app.statussaver.adapter.FileItem;
import app.statussaver.adapter.ImageStatusItem;
import app.statussaver.adapter.VideoItem;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

public final class DeleteSelectedClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    /**
     * Raw list of Numbers, each read as an index into adapter.items at click time.
     */
    public final List selectedPositions;
    public final AlertDialog dialog;
    public final MainScreen activity;

    public DeleteSelectedClickListener(FileAdapter adapter, List selectedItemPositions, AlertDialog dialog, MainScreen context) {
        this.adapter = adapter;
        this.selectedPositions = selectedItemPositions;
        this.dialog = dialog;
        this.activity = context;
    }

    @Override
    public final void onClick(View v) {
        FileAdapter adapter = this.adapter;
        List selectedItemPositions = this.selectedPositions;
        Dialog dialog = this.dialog;
        Activity $context = this.activity;
        Intrinsics.checkNotNullParameter(selectedItemPositions, "$selectedItemPositions");
        Intrinsics.checkNotNullParameter($context, "$context");
        // This check sits outside the try, so a null adapter throws out of onClick and the dialog
        // stays open.
        Objects.requireNonNull(adapter);

        try {
            // Positions are resolved before anything is removed because removals shift indexes.
            // For example, positions [1, 3] on [a, b, c, d] collect b and d, whereas removing b
            // first would leave index 3 past the end.
            ArrayList selectedItems = new ArrayList<>();

            for (Number index : (List<Number>) selectedItemPositions) {
                int intValue = index.intValue();
                selectedItems.add(adapter.items.get(intValue));
            }

            for (FileItem item : (ArrayList<FileItem>) selectedItems) {
                // Any FileItem that is not a VideoItem is cast to ImageStatusItem. Another type
                // throws ClassCastException, which ends the loop with the earlier deletions
                // already done.
                if (item instanceof VideoItem) {
                    File file = ((VideoItem) item).file.getName();
                    ((VideoItem) item).file.getName().delete();
                    MediaScannerConnection.scanFile(adapter.context, new String[]{file.toString()}, null, EmptyScanCompletedListener.INSTANCE);
                } else {
                    File file = ((ImageStatusItem) item).fileModel.getName();
                    ((ImageStatusItem) item).fileModel.getName().delete();
                    MediaScannerConnection.scanFile(adapter.context, new String[]{file.toString()}, null, EmptyScanCompletedListener.INSTANCE);
                }

                // Removal is by object, not index. The list is refreshed once per deleted item, and
                // emptyState runs once no item is left.
                adapter.items.remove(item);
                adapter.notifyDataSetChanged();
                if (adapter.items.isEmpty()) adapter.emptyState.onAction();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Outside the try, so this also runs after a caught failure.
        if (dialog != null && !$context.isFinishing()) {
            dialog.dismiss();
        }

    }

    }
