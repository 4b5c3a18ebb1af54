/*
 * One click handler shared by four screens: kind chooses the action and target holds the object it
 * acts on, so each kind needs a target of the matching type or the cast throws. Kind 0 closes a
 * URI-permission activity. Kind 1 dismisses the home fragment's rating dialog. Kind 2 dismisses
 * the purchase prompt and starts an in-app purchase. Any other kind resets the full-screen
 * activity's progress bar and moves its pager back one page.
 */
package app.player;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;
import com.anjlab.android.iab.v3.BillingProcessor;

import databinding.FullScreenBinding;

import kotlin.jvm.internal.Intrinsics;
import dialogs.StatusDialogsKt;

import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.view.UriPermissionActivity;
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 have their own actions, and every other value
     * takes the full-screen page-back branch.
     */
    public final int kind;
    /**
     * The activity or fragment the chosen branch acts on; its runtime type must match kind.
     */
    public final Object target;

    public DialogActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewPager viewPager = null;
        switch (this.kind) {
            case 0:
                UriPermissionActivity activity = (UriPermissionActivity) this.target;
                int initialIndex = UriPermissionActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                HomeFragment fragment = (HomeFragment) this.target;
                int tabIndex = HomeFragment.INITIAL_TAB_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Dialog dialog = fragment.ratingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 2:
                Activity promptActivity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(promptActivity, "$this_inAppPurchasePromptDialog");
                // A finishing activity gets neither the dialog dismissal nor the purchase flow.
                if (promptActivity.isFinishing()) {
                    return;
                }
                Dialog dialog2 = StatusDialogsKt.inAppDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                try {
                    MainScreen.Companion companion = MainScreen.companion;
                    // The billing processor is a static field reached through MainScreen. When it
                    // is null nothing is purchased, and the click ends once the dialog has closed.
                    BillingProcessor mBilling = MainScreen.billingProcessor;
                    if (mBilling != null) {
                        mBilling.purchase(promptActivity, promptActivity.getString(R.string.topic_for_in_app));
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                FullScreenActivity fullScreenActivity = (FullScreenActivity) this.target;
                int fullScreenIndex = FullScreenActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fullScreenActivity, "this$0");
                FullScreenBinding binding = fullScreenActivity.viewBinding;
                ProgressBar progressBar = binding == null ? null : binding.progressBar;
                if (progressBar != null) {
                    // The progress bar restarts from 0 before the page changes.
                    progressBar.setProgress(0);
                }
                FullScreenBinding binding2 = fullScreenActivity.viewBinding;
                ViewPager viewPager2 = binding2 == null ? null : binding2.viewPager;
                if (viewPager2 != null) {
                    if (binding2 != null) {
                        viewPager = binding2.viewPager;
                    }
                    Integer currentItem = viewPager == null ? null : Integer.valueOf(viewPager.getCurrentItem());
                    Intrinsics.checkNotNull(currentItem);
                    // Moves to the previous page; for example, from item 3 the pager goes to item
                    // 2.
                    viewPager2.setCurrentItem(currentItem.intValue() - 1);
                    return;
                }
                return;
        }
    }
}
