/*
 * Receives ad load callbacks from the Google Mobile Ads SDK and only logs them. Success writes a
 * debug line through Timber, and failure writes the LoadAdError message under the tag "TAG".
 */
package app.gallery2;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
/**
 * Ad load listener for HomeFragment.
 * Logs success/failure for debugging.
 */
public final class BannerAdLoadListener extends AdListener {
    public BannerAdLoadListener() {
    }

    @Override
    public void onAdLoaded() {
        Timber.d("CallForNativeBannerAd loaded ");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("TAG", Intrinsics.stringPlus("onAdFailedToLoadHome: ", loadAdError.getMessage()));
    }
}
