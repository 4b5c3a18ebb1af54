/*
 * Function that stores the interstitial ad it is given in the media preview activity's
 * backPressInterstitial field and returns Unit.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import saveit.whatsappstatussaver.whatsappsaver.view.MediaPreviewActivity;

public final class MediaPreviewAssigner extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MediaPreviewActivity activity;

    /**
     * Same effect as MediaPreviewCallback: the argument replaces backPressInterstitial, and the last call
     * wins.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null argument fails here before the field is touched; an argument of another type
        // fails at the cast.
        Intrinsics.checkNotNullParameter(obj, "it");
        this.activity.backPressInterstitial = (com.google.android.gms.ads.interstitial.InterstitialAd) obj;
        return kotlin.Unit.INSTANCE;
    }

    public MediaPreviewAssigner(MediaPreviewActivity activity) {
        super(1);
        this.activity = activity;
    }
}
