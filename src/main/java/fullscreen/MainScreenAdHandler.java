/*
 * Stateless Function1 that publishes a delivered interstitial into the static
 * MainScreen.adController and clears MainScreen.sessionActive.
 */
package fullscreen;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

import kotlin.Unit;
public final class MainScreenAdHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    /**
     * Shared instance; the class keeps no fields, so one object serves every caller.
     */
    public static final MainScreenAdHandler INSTANCE = new MainScreenAdHandler();

    public MainScreenAdHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object it){
        Intrinsics.checkNotNullParameter(it,"it");
        MainScreen.Companion companion = MainScreen.companion;
        MainScreen.adController = (com.google.android.gms.ads.interstitial.InterstitialAd) it;
        // With sessionActive false, SaveResultContinuation may call showInterstitialAd when no ad
        // is held.
        MainScreen.sessionActive = false;
        return Unit.INSTANCE;
    }
}
