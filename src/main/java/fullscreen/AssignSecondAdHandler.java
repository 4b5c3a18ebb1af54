/*
 * Second Function1 callback with the same body as AssignAdHandler: invoke writes the passed object
 * into the bound activity's interstitialAd and returns Unit.INSTANCE.
 */
package fullscreen;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

import kotlin.Unit;
/**
 * Like AssignAdHandler, this replaces the activity's interstitialAd with the delivered InterstitialAd,
 * dropping any earlier one.
 */
public final class AssignSecondAdHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    public final FullScreenActivity activity;

    public AssignSecondAdHandler(FullScreenActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it){
        // Null is rejected here, so interstitialAd is not set to null through this path.
        Intrinsics.checkNotNullParameter(it,"it");
        this.activity.interstitialAd = (com.google.android.gms.ads.interstitial.InterstitialAd) it;
        return Unit.INSTANCE;
    }
}
