/*
 * Closes the given AlertDialog on click, the same way as AlertDismissClickListener. The dismiss
 * runs only when a dialog was supplied and the MainScreen activity is still alive.
 */
package app.ads.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

public final class AlertDismissListener implements View.OnClickListener {
    public final AlertDialog alertDialog;
    public final MainScreen context;

    public AlertDismissListener(AlertDialog alertDialog, MainScreen context) {
        this.alertDialog = alertDialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.alertDialog;
        Activity context = this.context;
        // Only the activity must be non-null here, so a null dialog just turns the click into a
        // no-op.
        Intrinsics.checkNotNullParameter(context, "$context");
        if (dialog != null && !context.isFinishing()) {
            dialog.dismiss();
        }
    }
}
