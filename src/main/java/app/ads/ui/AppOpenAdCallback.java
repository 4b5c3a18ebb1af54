package app.ads.ui;

import android.util.Log;

import f8.bp;

import saveit.whatsappstatussaver.whatsappsaver.Utils.AppOpenManager;

public final class AppOpenAdCallback extends androidx.fragment.app.w_2 {
    public final AppOpenManager appOpenManager;


    @Override
    public final void x() {
        Log.d("AppOpenAd", "App Open Ad Shown");
        // This is a static flag, so it is shared by every AppOpenManager.
        AppOpenManager.isShowingAd = true;
        this.appOpenManager.loadAttempts = 0;
    }

    @Override
    public final void p() {
        Log.d("AppOpenAd", "App Open Ad Closed");
        // The closed ad is dropped and a new load starts immediately.
        this.appOpenManager.appOpenAd = null;
        AppOpenManager appOpenManager = this.appOpenManager;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAttempts = 0;
        appOpenManager.loadAd();
    }

    @Override
    public final void v(w6.a_2 adError) {
        // A failed show resets the counter. Unlike a close, it neither clears appOpenAd nor starts
        // a new load.
        this.appOpenManager.loadAttempts = 0;
        Log.d("AppOpenAd", bp.k("App open Ad Failed Error ", adError.b));
    }

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }
}
