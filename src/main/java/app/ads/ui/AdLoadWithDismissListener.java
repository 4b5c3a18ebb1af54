package app.ads.ui;

import android.util.Log;

import f8.bp;

import logging.DebugLog;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/**
 * Like AdLoadListener, but it also runs the optional dismiss callback on failure and clears
 * MainScreen.sessionActive on both outcomes.
 */
public final class AdLoadWithDismissListener extends g7.b_2 {
    public final FinishCallback dismissCallback;
    public final fd.m_2<g7.a_2> adRef;
    public final ed.l_2<Object, wc.j_2> onAdLoaded;

    @Override
    public final void f(w6.j_2 loadAdError) {
        // The callback is optional and runs before logging and before any stored ad is delivered.
        FinishCallback finishCallback = this.dismissCallback;
        if (finishCallback != null) {
            finishCallback.onFinished();
        }
        Log.d("AdFailedToLoad :", bp.k(" ", loadAdError.b));
        DebugLog.log(bp.k("AdFailedToLoad : ", loadAdError.b));
        // A previously stored ad is still delivered after a failure.
        g7.a_2 interstitialAd = adRef.t;
        if (interstitialAd != null) {
            onAdLoaded.a(interstitialAd);
        }
        MainScreen.Companion companion = MainScreen.companion;
        MainScreen.sessionActive = false;
    }

    public AdLoadWithDismissListener(FinishCallback dismissCallback, fd.m_2 adRef, ed.l_2 onAdLoaded) {
        this.dismissCallback = dismissCallback;
        this.adRef = adRef;
        this.onAdLoaded = onAdLoaded;
    }
    @Override
    public final void g(Object o) {
        g7.a_2 interstitialAd = (g7.a_2) o;
        Log.d("AdLoaded :", " ");
        MainScreen.Companion companion = MainScreen.companion;
        // Cleared before the ad is stored and forwarded.
        MainScreen.sessionActive = false;
        adRef.t = interstitialAd;
        onAdLoaded.a(interstitialAd);
    }
}
