/*
 * Interstitial load callback that stores a loaded ad in the shared adRef and passes it to
 * onAdLoaded, and on failure passes on any ad adRef already holds. It also runs the optional
 * FinishCallback first when loading fails, and it sets MainScreen.sessionActive to false on both
 * success and failure.
 */
package app.ads.ui;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

public final class AdLoadWithDismissListener extends InterstitialAdLoadCallback {
    /**
     * May be null; a failed load then goes straight to logging.
     */
    public final FinishCallback dismissCallback;
    public final kotlin.jvm.internal.Ref.ObjectRef<InterstitialAd> adRef;
    public final kotlin.jvm.functions.Function1<Object, kotlin.Unit> onAdLoaded;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Runs before logging and before any earlier ad is passed on, so the finish step happens
        // even when adRef is empty.
        FinishCallback finishCallback = this.dismissCallback;
        if (finishCallback != null) {
            finishCallback.onFinished();
        }
        Log.d("AdFailedToLoad :", Intrinsics.stringPlus(" ", loadAdError.getMessage()));
        Timber.d(Intrinsics.stringPlus("AdFailedToLoad : ", loadAdError.getMessage()));
        InterstitialAd interstitialAd = adRef.element;
        if (interstitialAd != null) {
            onAdLoaded.invoke(interstitialAd);
        }
        MainScreen.Companion companion = MainScreen.companion;
        MainScreen.sessionActive = false;
    }

    public AdLoadWithDismissListener(FinishCallback dismissCallback, kotlin.jvm.internal.Ref.ObjectRef adRef, kotlin.jvm.functions.Function1 onAdLoaded) {
        this.dismissCallback = dismissCallback;
        this.adRef = adRef;
        this.onAdLoaded = onAdLoaded;
    }
    @Override
    public final void onAdLoaded(InterstitialAd o) {
        InterstitialAd interstitialAd = (InterstitialAd) o;
        Log.d("AdLoaded :", " ");
        MainScreen.Companion companion = MainScreen.companion;
        // Cleared before the ad is stored and passed on, as on the failure path.
        MainScreen.sessionActive = false;
        adRef.element = interstitialAd;
        onAdLoaded.invoke(interstitialAd);

    }
}
