/*
 * Click handler that dismisses any Dialog unless its owning activity is finishing.
 */
package app.ads.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
public final class DialogDismissListener implements View.OnClickListener {

    public DialogDismissListener(Dialog dialog, Activity activity) {
        this.alertDialog = dialog;
        this.mainScreen = activity;
    }

    public final Dialog alertDialog;
    public final Activity mainScreen;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.alertDialog;
        Activity activity = this.mainScreen;
        // Unlike the AlertDialog listeners, a null dialog is rejected here by throwing, so the
        // dismiss below needs no null guard.
        Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
        Intrinsics.checkNotNullParameter(activity, "$mainScreen");
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }

}
