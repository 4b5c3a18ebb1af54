/*
 * Ad callback that, when the interstitial closes, marks the activity as having shown an ad and
 * clears MainScreen.adController before asking for another.
 */
package fullscreen;

import com.google.android.gms.ads.FullScreenContentCallback;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

public final class StoreCallback extends FullScreenContentCallback {
    public final FullScreenActivity activity;

    public StoreCallback(FullScreenActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.activity.adShown = true;
        MainScreen.Companion companion = MainScreen.companion;
        // Cleared first so that SaveResultContinuation does not show a dismissed ad again.
        MainScreen.adController = null;
        FullScreenActivity.showInterstitialAd(this.activity);
    }
}
