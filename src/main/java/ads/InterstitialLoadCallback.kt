package ads

import app.ads.ui.FinishCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.jvm.internal.Ref

/** The splash interstitial's load: a loaded ad is kept in adRef, a failure ends the ad step. */
class InterstitialLoadCallback(
    private val adRef: Ref.ObjectRef<InterstitialAd>,
    private val callback: FinishCallback
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        adRef.element = interstitialAd
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        callback.onFinished()
    }
}
