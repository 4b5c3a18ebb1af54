/*
 * Click handler for a remove confirmation. It passes the stored list position to the mItemRemoved
 * callback, then dismisses the dialog if one was given and the activity is not finishing.
 */
package app.ads.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
public final class RemoveItemClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Activity context;
    public final int position;
    public final Function1 mItemRemoved;

    /**
     * The position is captured when the listener is built, so it must still match the item when
     * the click happens.
     */
    public RemoveItemClickListener(Function1 mItemRemoved, int position, AlertDialog dialog, Activity context) {
        this.mItemRemoved = mItemRemoved;
        this.position = position;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Function1 itemRemoved = this.mItemRemoved;
        int position = this.position;
        Dialog dialog = this.dialog;
        Activity context = this.context;
        Intrinsics.checkNotNullParameter(itemRemoved, "$mItemRemoved");
        Intrinsics.checkNotNullParameter(context, "$context");

        // The position is boxed because the callback is a generic Function1. It runs before the
        // dismiss and even when the dialog is null.
        itemRemoved.invoke(Integer.valueOf(position));
        if (dialog != null && !context.isFinishing()) {
            dialog.dismiss();
        }
    }

}
