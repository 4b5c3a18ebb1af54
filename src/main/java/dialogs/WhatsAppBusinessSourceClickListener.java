/*
 * Click handler for source 2 in the source popup. It checks the status folder and package through
 * the shared helper, then on API 30 or later requires this source's saved permission flag. Passing
 * both marks the row, saves 2 as the default, calls the optional done callback, closes the shared
 * popup, rebuilds the options menu and reports success.
 */
package dialogs;

import app.ads.ui.PreferenceHelper;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import callbacks.DialogCallbacks;
import kotlin.jvm.functions.Function3;

import saveit.whatsappstatussaver.whatsappsaver.R;

/** Handles the WhatsApp Business source row. See {@link WhatsAppSourceClickListener}. */
public final class WhatsAppBusinessSourceClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Function3 updateOptionMenu;
    public final RadioButton statusTick;
    public final TextView statusLabel;
    public final DialogCallbacks callback;

    public WhatsAppBusinessSourceClickListener(Activity activity,
                                               Function3 updateOptionMenu,
                                               RadioButton statusTick,
                                               TextView statusLabel,
                                               DialogCallbacks callback) {
        this.activity = activity;
        this.updateOptionMenu = updateOptionMenu;
        this.statusTick = statusTick;
        this.statusLabel = statusLabel;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        Activity context = activity;
        Function3 updateOptionMenu = this.updateOptionMenu;
        RadioButton WABStatusTick = statusTick;
        TextView WABStatus = statusLabel;
        DialogCallbacks callback = this.callback;
        // A false check leads only to the popup dismissal at the end.
        if (StatusDialogsKt.checkFolderAndApp("/WhatsApp Business/Media/.Statuses", context, "WhatsApp Business", "com.whatsapp.w4b")) {
            // A missing flag on newer Android reports false, 2 and the package to the menu
            // callback and returns with the popup open and no preference written.
            if (Build.VERSION.SDK_INT > 29
                    && !PreferenceHelper.getInstance(context).getBoolean("status_permission_whatsapp_w4b")) {
                updateOptionMenu.invoke(Boolean.FALSE, 2, "com.whatsapp.w4b");
                return;
            }
            // The tick is made visible and the label turned green; this method touches no other
            // row's views.
            WABStatusTick.setVisibility(View.VISIBLE);
            WABStatus.setTextColor(ContextCompat.getColor(context, R.color.greendark));
            // Stores 2 under the default-source key, matching the number in the report below.
            PreferenceHelper.getInstance(context).putInt2("defaultWhatsapp", 2);
            if (callback != null) {
                callback.onDone();
            }
            PopupWindow popupWindow = StatusDialogsKt.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            context.invalidateOptionsMenu();
            // Success is reported last, after the popup closes and the menu is invalidated.
            updateOptionMenu.invoke(Boolean.TRUE, 2, "com.whatsapp.w4b");
            return;
        }
        PopupWindow popupWindow = StatusDialogsKt.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
