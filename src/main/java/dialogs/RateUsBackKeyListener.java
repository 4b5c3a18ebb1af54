/*
 * Works only on the back key code and checks no event action, so each event delivered with that
 * code is logged and handled.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import timber.log.Timber;
/**
 * Rate-us dialog back press: log the analytics event, then dismiss unless the
 * activity is already finishing.
 */
public final class RateUsBackKeyListener implements DialogInterface.OnKeyListener {
    public final Activity activity;

    public RateUsBackKeyListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Activity activity = this.activity;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Timber.tag("rate_us_back_btn_click").d("Main screen rate us back btn is click");
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            // Back is consumed even when the activity is finishing and the dialog is left open.
            return true;
        }
        // Other keys return false, so the dialog handles them normally.
        return false;
    }
}
