/*
 * Stateless singleton callback that takes a loaded InterstitialAd and stores it in the static
 * MainScreen.adController, then sets MainScreen.sessionActive to false.
 */
package app.gallery;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

public final class MainScreenUpdater extends Lambda implements Function1 {
    public static final MainScreenUpdater INSTANCE = new MainScreenUpdater();

    public MainScreenUpdater() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws here. A non-InterstitialAd argument fails the cast before either
        // static field changes.
        Intrinsics.checkNotNullParameter(obj, "it");
        MainScreen.Companion companion = MainScreen.companion;
        MainScreen.adController = (InterstitialAd) obj;
        MainScreen.sessionActive = false;
        return Unit.INSTANCE;
    }
}
