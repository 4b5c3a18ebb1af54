package helpers

import android.app.Activity
import app.ads.ui.AdLoadListener
import app.ads.ui.AdLoadWithDismissListener
import app.ads.ui.FinishCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.jvm.internal.Ref

/**
 * Loads an interstitial for [unitId] (a viewer's back-press ad); [onAdLoaded] receives the
 * InterstitialAd once it is loaded.
 */
fun loadInterstitial(activity: Activity, unitId: String, onAdLoaded: Function1<*, *>) {
    InterstitialAd.load(
        activity, unitId, AdRequest.Builder().build(),
        AdLoadListener(Ref.ObjectRef<InterstitialAd>(), onAdLoaded)
    )
}

/**
 * Loads the click interstitial (shown after a save); the activity, a FinishCallback, hears of a
 * failed load.
 */
fun loadInterstitialForClick(activity: Activity, unitId: String, onAdLoaded: Function1<*, *>) {
    InterstitialAd.load(
        activity, unitId, AdRequest.Builder().build(),
        AdLoadWithDismissListener(activity as FinishCallback, Ref.ObjectRef<InterstitialAd>(), onAdLoaded)
    )
}
