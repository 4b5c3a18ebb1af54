/*
 * Receives ad load callbacks for StatusFragment and only logs them under the fragment's logTag.
 * Success logs through both Log and Timber. Failure appends the LoadAdError message to a fixed
 * prefix.
 */
package app.gallery2;

import android.util.Log;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
/**
 * Ad load listener for StatusFragment -- logs success/failure.
 */
public final class FullAdLoadListener extends com.google.android.gms.ads.AdListener {
    public final StatusFragment fragment;

    public FullAdLoadListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        StatusFragment statusFragment = fragment;
        Log.d(statusFragment.logTag, "onAdFailedToLoadCalledFull: Loaded");
        Timber.d("CallForNativeAd loaded ");
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
        Log.d(fragment.logTag, Intrinsics.stringPlus("onAdFailedToLoadCalledFull: Exception", adError.getMessage()));
    }
}
