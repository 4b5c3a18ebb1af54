package fullscreen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import databinding.FullScreenBinding;

import ed.p_2;

import f8.bp;

import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

import wc.j_2;
import yc.d_2;

/**
 * Runs with a save outcome. It shows a toast, and on success also passes TRUE to fileSaved and
 * triggers an interstitial. Both outcomes then hide the view and show the save icon again.
 */
@ad.e_2(
        c = "saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity$initUi$4$1$1$1",
        f = "FullScreenActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SaveResultContinuation extends ad.g_2 implements p_2 {
    public final boolean stored;
    public final View view;
    public final FullScreenActivity activity;

    public SaveResultContinuation(boolean stored, FullScreenActivity activity, View view, d_2<? super SaveResultContinuation> completion) {
        super(completion);
        this.stored = stored;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final Object j(Object result) {
        b1.a_2.i(result);
        if (this.stored) {
            this.activity.getViewModel().fileSaved.k(Boolean.TRUE);
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(
                    (Context)this.activity,
                    bp.k(activity.getString(R.string.tost_store_file), ""),
                    0
            ).show();
            MainScreen.Companion companion = MainScreen.companion;
            g7.a_2 interstitial = MainScreen.adController;
            // With a MainScreen controller present, StoreCallback is registered and e is called.
            // Otherwise adShown is cleared and the activity's own interstitial shows, unless a
            // MainScreen session is active.
            if (interstitial != null) {
                if (interstitial != null) {
                    interstitial.c(new StoreCallback(this.activity));
                }

                // Read again because StoreCallback.p sets MainScreen.adController to null.
                interstitial = MainScreen.adController;
                if (interstitial != null) {
                    interstitial.e(this.activity);
                }
            } else {
                this.activity.adShown = false;
                if (!MainScreen.sessionActive) {
                    FullScreenActivity.showInterstitialAd(this.activity);
                }
            }
        } else {
            Toast.makeText((Context)this.activity,
                    bp.k(activity.getString(R.string.tost_failed_store_file), ""), 0
            ).show();
        }

        // 8 is View.GONE and 0 is View.VISIBLE.
        this.view.setVisibility(8);
        FullScreenBinding binding = this.activity.viewBinding;
        // Without a binding, the icon is left unchanged.
        ImageView icon = binding == null ? null : binding.saveIcon;
        if (icon != null) {
            icon.setVisibility(0);
        }

        return j_2.a;
    }

    @Override
    public final d_2<j_2> b(Object value, d_2<?> completion) {
        // Copies the captured outcome, activity and view for a new completion. The value is
        // ignored.
        return (d_2)(new SaveResultContinuation(
                        this.stored,
                        this.activity,
                        this.view,
                        (d_2)completion
                )
        );
    }

    @Override
    public final Object h(Object p1, Object p2) {
        // Builds a fresh instance and runs j on it directly.
        SaveResultContinuation continuation = new SaveResultContinuation(this.stored, this.activity, this.view, (d_2)p2);
        continuation.j(j_2.a);
        return j_2.a;
    }
}
