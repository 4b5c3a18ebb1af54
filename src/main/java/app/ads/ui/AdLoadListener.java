/*
 * Interstitial load callback that publishes a loaded ad through the shared adRef holder and the
 * onAdLoaded function. On failure it logs the message to both Log and Timber.
 */
package app.ads.ui;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
public final class AdLoadListener extends InterstitialAdLoadCallback {
    public final kotlin.jvm.internal.Ref.ObjectRef<InterstitialAd> adRef;
    public final kotlin.jvm.functions.Function1<Object, kotlin.Unit> onAdLoaded;

    @Override
    public final void onAdLoaded(InterstitialAd o) {
        InterstitialAd interstitialAd = (InterstitialAd) o;
        Log.d("AdLoaded :", " ");
        // The ad is stored before the function runs, so anything it reaches sees the new ad in
        // adRef.
        adRef.element = interstitialAd;
        onAdLoaded.invoke(interstitialAd);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("AdFailedToLoad :", Intrinsics.stringPlus(" ", loadAdError.getMessage()));
        Timber.d(Intrinsics.stringPlus("AdFailedToLoad : ", loadAdError.getMessage()));
        InterstitialAd interstitialAd = adRef.element;
        // On failure the function receives whatever ad an earlier load left in adRef; with none,
        // nothing is called.
        if (interstitialAd != null) {
            onAdLoaded.invoke(interstitialAd);

        }
    }

    public AdLoadListener(kotlin.jvm.internal.Ref.ObjectRef adRef, kotlin.jvm.functions.Function1 onAdLoaded) {
        this.adRef = adRef;
        this.onAdLoaded = onAdLoaded;
    }
}
