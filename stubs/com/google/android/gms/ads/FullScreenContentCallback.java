// Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads, not served here). The
// stand-in full-screen ads report shown and then dismissed when show() is called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
