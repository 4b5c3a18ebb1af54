package app.gallery;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.o_2;
import androidx.fragment.app.u_2;

import billing.BillingManager;

import common.Intrinsics;

import app.gallery2.StatusFragment;

import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.sliderImage.GalleryFullscreenFragment;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/**
 * Type 0 expects owner to be a GalleryFullscreenFragment. Any other type expects a StatusFragment.
 * A mismatch throws ClassCastException.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int type;
    public final o_2 owner;

    public FragmentClickListener(o_2 owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        o_2 owner = this.owner;
        switch (type) {
            case 0:
                GalleryFullscreenFragment galleryFullscreenFragment = (GalleryFullscreenFragment) owner;
                int galleryPosition = GalleryFullscreenFragment.defaultPosition;
                Intrinsics.checkNotNullParameter(galleryFullscreenFragment, "this$0");
                u_2 activity = galleryFullscreenFragment.l();
                // When l() returns null, the click does nothing.
                if (activity != null) {
                    try {
                        MainScreen.Companion companion = MainScreen.companion;
                        BillingManager billingManager = MainScreen.billingProcessor;
                        // Throws if billingProcessor is null. The catch below swallows that and
                        // any purchase failure, so the click silently does nothing.
                        Intrinsics.checkNotNull(billingManager);
                        billingManager.purchase(activity, galleryFullscreenFragment.y(R.string.topic_for_in_app));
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
                Dialog dialog = statusFragment.permissionDialog;
                // Dismisses the permission dialog only if one exists.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
