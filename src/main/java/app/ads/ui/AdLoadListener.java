package app.ads.ui;

import android.util.Log;

import f8.bp;

import logging.DebugLog;

/**
 * Stores a loaded ad in adRef and forwards it to onAdLoaded.
 */
public final class AdLoadListener extends g7.b_2 {
    public final fd.m_2<g7.a_2> adRef;
    public final ed.l_2<Object, wc.j_2> onAdLoaded;

    @Override
    public final void g(Object o) {
        g7.a_2 interstitialAd = (g7.a_2) o;
        Log.d("AdLoaded :", " ");
        adRef.t = interstitialAd;
        onAdLoaded.a(interstitialAd);
    }

    @Override
    public final void f(w6.j_2 loadAdError) {
        Log.d("AdFailedToLoad :", bp.k(" ", loadAdError.b));
        DebugLog.log(bp.k("AdFailedToLoad : ", loadAdError.b));
        // On failure, a previously stored ad is still passed on. With none stored, onAdLoaded is
        // not called.
        g7.a_2 interstitialAd = adRef.t;
        if (interstitialAd != null) {
            onAdLoaded.a(interstitialAd);
        }
    }

    public AdLoadListener(fd.m_2 adRef, ed.l_2 onAdLoaded) {
        this.adRef = adRef;
        this.onAdLoaded = onAdLoaded;
    }
}
