/*
 * One click handler class serving four actions picked by type, each casting target to a different
 * owner. Type 0 dismisses an AlertDialog, 1 dismisses HomeFragment's permission dialog, and 2
 * starts an in-app purchase through SettingsFragment's BillingProcessor. Any other value shows an
 * already-saved toast in FullScreenActivity. A target of the wrong class for its type fails the
 * cast with ClassCastException.
 */
package app.gallery;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;

import kotlin.jvm.internal.Intrinsics;
import app.gallery2.SettingsFragment;

import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.sliderImage.GalleryFullscreenFragment;
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment;
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DialogDismissClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                AlertDialog alertDialog = (AlertDialog) target;
                int galleryPosition = GalleryFullscreenFragment.defaultPosition;
                // A failure while dismissing is swallowed.
                try {
                    alertDialog.dismiss();
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                HomeFragment homeFragment = (HomeFragment) target;
                int homeTabIndex = HomeFragment.INITIAL_TAB_INDEX;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // When the fragment has no permission dialog stored, the click does nothing.
                Dialog dialog = homeFragment.permissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 2:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                int settingsState = SettingsFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                BillingProcessor billingManager = settingsFragment.billingClient;
                // Without a billing processor the click does nothing. The purchase runs on the
                // fragment's activity, with the product id from the topic_for_in_app string
                // resource.
                if (billingManager != null) {
                    billingManager.purchase(settingsFragment.getActivity(), settingsFragment.getString(R.string.topic_for_in_app));
                    return;
                }
                return;
            default:
                FullScreenActivity fullScreenActivity = (FullScreenActivity) target;
                int activityIndex = FullScreenActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fullScreenActivity, "this$0");
                // Length 0 is Toast.LENGTH_SHORT, and appending the empty string leaves the text
                // unchanged.
                Toast.makeText(fullScreenActivity, Intrinsics.stringPlus(fullScreenActivity.getString(R.string.txt_already_saved), ""), 0).show();
                return;
        }
    }
}
