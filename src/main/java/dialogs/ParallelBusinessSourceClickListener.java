/*
 * Selection handler for source 5 of the source popup. Each click reads the fields set at
 * construction, asks the shared folder-and-app check about this source's status folder and
 * package, and then takes one of three exits: report a missing permission, select and save the
 * row, or just close the popup. The popup field and the preference store are shared with the other
 * source rows, which use the numbers 1 to 4.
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

/** Handles the Parallel Space WhatsApp Business source row. See {@link WhatsAppSourceClickListener}. */
public final class ParallelBusinessSourceClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Function3 updateOptionMenu;
    public final RadioButton statusTick;
    public final TextView statusLabel;
    public final DialogCallbacks callback;

    public ParallelBusinessSourceClickListener(Activity activity,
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
        RadioButton WBParallelTick = statusTick;
        TextView WBParallel = statusLabel;
        DialogCallbacks callback = this.callback;
        // A false result skips to the bottom, where the popup is dismissed and nothing else
        // changes.
        if (StatusDialogsKt.checkFolderAndApp("/parallel_intl/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses", context, "Parallel Business WhatsApp", "com.lbe.parallel.intl.w4b")) {
            // SDK_INT above 29 means API 30 or later; there a false permission flag for this
            // source sends false, 5 and the package to the menu callback and returns early with
            // the popup still open.
            if (Build.VERSION.SDK_INT > 29
                    && !PreferenceHelper.getInstance(context).getBoolean("status_permission_parallel_whatsapp_w4b")) {
                updateOptionMenu.invoke(Boolean.FALSE, 5, "com.lbe.parallel.intl.w4b");
                return;
            }
            // This method turns on only its own row's tick and green label.
            WBParallelTick.setVisibility(View.VISIBLE);
            WBParallel.setTextColor(ContextCompat.getColor(context, R.color.greendark));
            PreferenceHelper.getInstance(context).putInt2("defaultWhatsapp", 5);
            // The done callback may be null, in which case that step is skipped and the rest still
            // runs.
            if (callback != null) {
                callback.onDone();
            }
            PopupWindow popupWindow = StatusDialogsKt.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            context.invalidateOptionsMenu();
            // The success report carries true, 5 and the package, after the popup is closed and
            // the options menu rebuilt.
            updateOptionMenu.invoke(Boolean.TRUE, 5, "com.lbe.parallel.intl.w4b");
            return;
        }
        PopupWindow popupWindow = StatusDialogsKt.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
