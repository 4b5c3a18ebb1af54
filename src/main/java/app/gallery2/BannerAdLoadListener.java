package app.gallery2;

import android.util.Log;

import debug.DebugLog;
import f8.bp;

/**
 * Ad load listener for HomeFragment.
 * Logs success/failure for debugging.
 */
public final class BannerAdLoadListener extends w6.c_2 {
    public BannerAdLoadListener() {
    }

    @Override
    public void e() {
        DebugLog.log("CallForNativeBannerAd loaded ");
    }

    @Override
    public void c(w6.j_2 loadAdError) {
        // This logs under the fixed tag "TAG"; no state is kept, and a failure changes nothing.
        Log.d("TAG", bp.k("onAdFailedToLoadHome: ", loadAdError.b));
    }
}
