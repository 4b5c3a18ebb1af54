/*
 * Gives one click listener class three actions, chosen by the integer id set in the constructor.
 * Id 0 dismisses the Dialog held as target. Id 1 closes the shared rating dialog and finishes the
 * target Activity. Any other id starts saving the file shown in FullScreenActivity. Each branch
 * casts target to the type it expects, so a target that does not match its id throws
 * ClassCastException on click.
 */
package app.gallery2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import dialogs.StatusDialogsKt;

import kotlin.jvm.internal.Intrinsics;
import fullscreen.SaveFileHandler;

import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int id;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                Dialog dialog = (Dialog) this.target;
                int i = SettingsFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
                dialog.dismiss();
                return;
            case 1:
                Activity activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$this_ratingDialog2");
                // When the activity is already finishing, nothing happens. Otherwise the shared
                // rating dialog, if one exists, is dismissed before finish() is called.
                if (!activity.isFinishing()) {
                    Dialog dialog2 = StatusDialogsKt.ratingDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    activity.finish();
                    return;
                }
                return;
            default:
                // Every id other than 0 and 1 comes here. SaveFileHandler receives both the
                // activity and the clicked view.
                FullScreenActivity fullScreenActivity = (FullScreenActivity) this.target;
                int i2 = FullScreenActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fullScreenActivity, "this$0");
                try {
                    // The save runs through the storage-permission check. Any exception ends the
                    // save with the failure toast.
                    StatusDialogsKt.checkStoragePermission(fullScreenActivity, new SaveFileHandler(fullScreenActivity, view));
                    return;
                } catch (Exception unused) {
                    Toast.makeText(fullScreenActivity, fullScreenActivity.getString(R.string.tost_failed_store_file), Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }

    /**
     * The target comes first and the id second. For example, new ClickHandler(dialog, 0) dismisses
     * that dialog on click.
     */
    public ClickHandler(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }
}
