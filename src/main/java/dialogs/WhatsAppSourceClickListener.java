/*
 * Source 1's click runs the shared folder-and-app check, then the API 30+ permission gate, before
 * touching any view or preference. The shared popup field and the default-source preference are
 * the state it has in common with the rows for sources 2 to 5. Within a click the order is fixed:
 * views and preference first, then the done callback, popup dismissal, menu invalidation and the
 * success report.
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

/**
 * Handles the WhatsApp source row. If the status folder and app are present
 * and (above API 29) the status permission was granted, the row is marked as
 * selected and stored as the default source; the result, the source number
 * and the package name are passed to updateOptionMenu.
 */
public final class WhatsAppSourceClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Function3 updateOptionMenu;
    public final RadioButton statusTick;
    public final TextView statusLabel;
    public final DialogCallbacks callback;

    public WhatsAppSourceClickListener(Activity activity,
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
        RadioButton WAStatusTick = statusTick;
        TextView WAStatus = statusLabel;
        DialogCallbacks callback = this.callback;
        // If the check returns false, the click only closes the popup and reports nothing to the
        // menu callback.
        if (StatusDialogsKt.checkFolderAndApp("/WhatsApp/Media/.Statuses", context, "WhatsApp", "com.whatsapp")) {
            // On API 30 or later a false saved flag stops here: the menu callback gets false, 1
            // and the package, and the popup stays open.
            if (Build.VERSION.SDK_INT > 29
                    && !PreferenceHelper.getInstance(context).getBoolean("status_permission_whatsapp")) {
                updateOptionMenu.invoke(Boolean.FALSE, 1, "com.whatsapp");
                return;
            }
            WAStatusTick.setVisibility(View.VISIBLE);
            WAStatus.setTextColor(ContextCompat.getColor(context, R.color.greendark));
            // The stored default becomes 1, the same number passed to the menu callback.
            PreferenceHelper.getInstance(context).putInt2("defaultWhatsapp", 1);
            // A null done callback is skipped, and the remaining steps still run.
            if (callback != null) {
                callback.onDone();
            }
            // The popup is read from the shared static field at click time, so whichever popup is
            // stored then is closed.
            PopupWindow popupWindow = StatusDialogsKt.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            context.invalidateOptionsMenu();
            // The three arguments are true, 1 and the package, boxed for the raw three-argument
            // function.
            updateOptionMenu.invoke(Boolean.TRUE, 1, "com.whatsapp");
            return;
        }
        PopupWindow popupWindow = StatusDialogsKt.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
