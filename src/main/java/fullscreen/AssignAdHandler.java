/*
 * Function1 callback bound to one FullScreenActivity; each invoke overwrites that activity's
 * interstitialAd field with the passed object and returns Unit.INSTANCE, so the last delivered ad
 * wins.
 */
package fullscreen;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

import kotlin.Unit;
/**
 * Stores the delivered InterstitialAd as the activity's interstitialAd. Any other type makes the cast
 * throw.
 */
public final class AssignAdHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    public final FullScreenActivity activity;

    public AssignAdHandler(FullScreenActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it){
        // A null argument fails this check before the cast is reached.
        Intrinsics.checkNotNullParameter(it,"it");
        this.activity.interstitialAd = (com.google.android.gms.ads.interstitial.InterstitialAd)it;
        return Unit.INSTANCE;
    }
}
