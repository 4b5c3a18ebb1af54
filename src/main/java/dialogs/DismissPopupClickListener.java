/*
 * Looks up the shared popup field at click time and dismisses it when set; the try block drops any
 * exception that dismissing throws, so the click never fails.
 */
package dialogs;

import android.view.View;
import android.widget.PopupWindow;

/** Dismiss the source-selection popup if it is showing. */
public final class DismissPopupClickListener implements View.OnClickListener {
    public static final DismissPopupClickListener INSTANCE = new DismissPopupClickListener();

    @Override
    public void onClick(View view) {
        try {
            PopupWindow popup = StatusDialogsKt.popupWindow;
            if (popup != null) {
                popup.dismiss();
            }
        } catch (Exception exception) {
            // ignored
        }
    }
}
