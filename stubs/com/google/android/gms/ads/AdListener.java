// Stand-in for Google Mobile Ads' AdListener (play-services-ads, not served here): the events of an
// AdLoader's load. The stand-in AdLoader reports onAdLoaded; its loads never fail.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
