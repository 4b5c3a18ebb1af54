/*
 * Tracks an app-open ad's full-screen lifecycle on AppOpenManager. The static isShowingAd flag is
 * set true on show and false on dismiss, and loadAttempts is reset to 0 on show, on dismiss and on
 * a failed show. Dismissal also drops the manager's appOpenAd and calls loadAd().
 */
package app.ads.ui;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import saveit.whatsappstatussaver.whatsappsaver.Utils.AppOpenManager;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;


    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAd", "App Open Ad Shown");
        AppOpenManager.isShowingAd = true;
        this.appOpenManager.loadAttempts = 0;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("AppOpenAd", "App Open Ad Closed");
        // Cleared before loadAd() runs, so the dismissed ad is no longer held when the next load
        // starts.
        this.appOpenManager.appOpenAd = null;
        AppOpenManager appOpenManager = this.appOpenManager;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAttempts = 0;
        appOpenManager.loadAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show only resets the counter; isShowingAd, appOpenAd and loading are left as
        // they are.
        this.appOpenManager.loadAttempts = 0;
        Log.d("AppOpenAd", Intrinsics.stringPlus("App open Ad Failed Error ", adError.getMessage()));

    }

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }
}
