/*
 * One click listener serving two cases chosen by kind. With 0, target is treated as a Dialog and
 * dismissed. Any other value treats target as a StatusFragment and dismisses its permissionDialog
 * when one is set.
 */
package app.ads.ui;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.gallery2.StatusFragment;

public final class DismissClickListener implements View.OnClickListener {
    /**
     * A target that does not match the type its kind expects makes the cast throw
     * ClassCastException on click.
     */
    public final int kind;
    public final Object target;

    public DismissClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {

        switch (kind) {
            case 0:
                Dialog alertDialog, dialog = (Dialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
                dialog.dismiss();
                break;
            default:
                StatusFragment ins = (StatusFragment) this.target;
                int i = StatusFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(ins, "this$0");
                alertDialog = ins.permissionDialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

        }
    }
}
