/*
 * Confirm-button handler for deleting one file. It deletes the FileModel's file, asks
 * MediaScannerConnection to rescan that path, removes the entry at position from adapter.items,
 * reports the new item count through onItemRemoved and refreshes the adapter. An exception in that
 * sequence is printed and stops the remaining steps. The dialog is dismissed afterwards in either
 * case unless the activity is finishing.
 */
package app.ads.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

import app.statussaver.adapter.FileAdapter;

public final class DeleteFileClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final FileModel file;
    public final int position;
    public final AlertDialog dialog;
    public final Activity context;
    public final kotlin.jvm.functions.Function1 onItemRemoved;

    public DeleteFileClickListener(FileAdapter adapter, FileModel fileModel, int position, AlertDialog dialog, Activity context, kotlin.jvm.functions.Function1 mItemRemoved) {
        this.adapter = adapter;
        this.file = fileModel;
        this.position = position;
        this.dialog = dialog;
        this.context = context;
        this.onItemRemoved = mItemRemoved;
    }

    @Override
    public final void onClick(View view) {

            FileAdapter adapter = this.adapter;
            FileModel fileModel = this.file;
            int position = this.position;
            Dialog dialog = this.dialog;
            Activity context = this.context;
            kotlin.jvm.functions.Function1 mItemRemoved = this.onItemRemoved;
            Intrinsics.checkNotNullParameter(fileModel, "$fileModel");
            Intrinsics.checkNotNullParameter(context, "$context");
            // These three checks throw before anything is deleted; adapter and dialog may be null.
            Intrinsics.checkNotNullParameter(mItemRemoved, "$mItemRemoved");

            try {
                if (adapter != null) {
                    // The delete() result is not checked, so the entry leaves the list even if the
                    // file is still on disk.
                    fileModel.getName().delete();
                    MediaScannerConnection.scanFile(adapter.context, new String[]{fileModel.getName().toString()}, null, EmptyScanCompletedListener.INSTANCE);
                    adapter.items.remove(position);
                    // The count is read after removal: 5 entries before the click report 4.
                    mItemRemoved.invoke(Integer.valueOf(adapter.items.size()));
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // This sits outside the try, so a caught failure still closes the dialog.
            if (dialog != null && !context.isFinishing()) {
                dialog.dismiss();
            }

        }
}
