/*
 * Coroutine body that StoreResultHandler launches on the main dispatcher after a save finishes. It
 * reads the static MainScreen.adController and MainScreen.sessionActive, along with the activity's
 * view model, binding and adShown flag. When an ad is held, it gets a StoreCallback before show,
 * so dismissal clears adController and requests the next ad. When none is held, showInterstitialAd
 * is called directly unless a session is marked active.
 */
package fullscreen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import databinding.FullScreenBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
/**
 * Runs with a save outcome. It shows a toast, and on success also passes TRUE to fileSaved and
 * triggers an interstitial. A success then hides the view and shows the already-saved tick.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity$initUi$4$1$1$1",
        f = "FullScreenActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SaveResultContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // Save outcome from the IO copy; it picks every branch below and both visibility settings.
    public final boolean stored;
    public final View view;
    public final FullScreenActivity activity;

    public SaveResultContinuation(boolean stored, FullScreenActivity activity, View view, Continuation<? super SaveResultContinuation> completion) {
        super(2, (Continuation) completion);
        this.stored = stored;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure; on the invoke path the value is
        // Unit, so nothing is thrown.
        kotlin.ResultKt.throwOnFailure(result);
        if (this.stored) {
            this.activity.getViewModel().fileSaved.setValue(Boolean.TRUE);
            Toast.makeText(
                    (Context)this.activity,
                    Intrinsics.stringPlus(activity.getString(R.string.tost_store_file), ""),
                    0
            ).show();
            MainScreen.Companion companion = MainScreen.companion;
            com.google.android.gms.ads.interstitial.InterstitialAd interstitial = MainScreen.adController;
            if (interstitial != null) {
                if (interstitial != null) {
                    // Attached before show so that dismissal runs StoreCallback, which nulls
                    // adController and loads a replacement.
                    interstitial.setFullScreenContentCallback(new StoreCallback(this.activity));
                }

                interstitial = MainScreen.adController;
                if (interstitial != null) {
                    interstitial.show(this.activity);
                }
            } else {
                // No ad on hand: adShown is reset, and a fresh ad is requested only when
                // sessionActive is false.
                this.activity.adShown = false;
                if (!MainScreen.sessionActive) {
                    FullScreenActivity.showInterstitialAd(this.activity);
                }
            }
        } else {
            // 0 is Toast.LENGTH_SHORT, as in the success toast.
            Toast.makeText((Context)this.activity,
                    Intrinsics.stringPlus(activity.getString(R.string.tost_failed_store_file), ""), 0
            ).show();
        }

        // 8 is View.GONE and 0 is View.VISIBLE: a failed save keeps the save button, and no tick.
        this.view.setVisibility(this.stored ? 8 : 0);
        FullScreenBinding binding = this.activity.viewBinding;
        // A null binding leaves the tick as it was, while the button is still updated.
        View icon = binding == null ? null : binding.tvTicAlreadySaved;
        if (icon != null) {
            icon.setVisibility(this.stored ? 0 : 8);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies the captured outcome, activity and view into a new instance tied to the given
        // completion.
        return (Continuation)(new SaveResultContinuation(
                        this.stored,
                        this.activity,
                        this.view,
                        (Continuation)completion
                )
        );
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body at once on the calling thread instead of going through create and
        // resumption, and always returns Unit.
        SaveResultContinuation continuation = new SaveResultContinuation(this.stored, this.activity, this.view, (Continuation)p2);
        continuation.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
