/*
 * Click handler with two actions chosen by type. Type 0 starts an in-app purchase from the gallery
 * screen, using the BillingProcessor held statically on MainScreen. Any other value dismisses
 * StatusFragment's permission dialog. The owner must be a GalleryFullscreenFragment for type 0 and
 * a StatusFragment otherwise, or the cast throws.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.anjlab.android.iab.v3.BillingProcessor;

import kotlin.jvm.internal.Intrinsics;
import app.gallery2.StatusFragment;

import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.sliderImage.GalleryFullscreenFragment;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

public final class FragmentClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment owner;

    public FragmentClickListener(Fragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Fragment owner = this.owner;
        switch (type) {
            case 0:
                GalleryFullscreenFragment galleryFullscreenFragment = (GalleryFullscreenFragment) owner;
                int galleryPosition = GalleryFullscreenFragment.defaultPosition;
                Intrinsics.checkNotNullParameter(galleryFullscreenFragment, "this$0");
                FragmentActivity activity = galleryFullscreenFragment.getActivity();
                // When getActivity() returns null, the click does nothing.
                if (activity != null) {
                    // If MainScreen.billingProcessor is still null, checkNotNull throws and the
                    // catch below turns the click into a no-op, the same as any purchase failure.
                    try {
                        MainScreen.Companion companion = MainScreen.companion;
                        BillingProcessor billingManager = MainScreen.billingProcessor;
                        Intrinsics.checkNotNull(billingManager);
                        // The purchase runs against the fragment's host activity, with the product
                        // id from the topic_for_in_app string resource.
                        billingManager.purchase(activity, galleryFullscreenFragment.getString(R.string.topic_for_in_app));
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                } else {
                    return;
                }
            default:
                StatusFragment statusFragment = (StatusFragment) owner;
                int statusPosition = StatusFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(statusFragment, "this$0");
                // With no dialog stored, the click does nothing.
                Dialog dialog = statusFragment.permissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
