package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/**
 * The settings page's handle on the full-screen ad: showAd() shows the interstitial that MainScreen
 * keeps (loaded after a save), when there is one and the context is an activity.
 */
public final class AdManager {
    private final Context context;

    private AdManager(Context context) {
        this.context = context;
    }

    public static AdManager getInstance(Context context) {
        return new AdManager(context);
    }

    public void showAd() {
        InterstitialAd ad = MainScreen.adController;
        if (ad != null && context instanceof Activity) {
            ad.show((Activity) context);
        }
    }
}
