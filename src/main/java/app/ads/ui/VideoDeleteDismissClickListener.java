/*
 * Click handler that closes the stored dialog and deletes nothing, skipping the close when the
 * dialog is null or the activity is finishing.
 */
package app.ads.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
public final class VideoDeleteDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Activity context;

    public VideoDeleteDismissClickListener(AlertDialog dialog, Activity context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        VideoDeleteDismissClickListener listener = this;
        AlertDialog dialog = listener.dialog;
        Activity $context = listener.context;
        // Throws if the activity is null; a null dialog or a finishing activity makes the click do
        // nothing.
        Intrinsics.checkNotNullParameter($context, "$context");
        if (dialog != null && !$context.isFinishing()) {
            dialog.dismiss();
        }

    }
}
