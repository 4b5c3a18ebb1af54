package fullscreen;

import ed.l_2;

import f8.bp;

import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

import wc.j_2;

/**
 * Like AssignAdHandler, this replaces the activity's interstitialAd with the delivered g7.a_2,
 * dropping any earlier one.
 */
public final class AssignSecondAdHandler extends fd.g_2 implements l_2 {
    public final FullScreenActivity activity;

    public AssignSecondAdHandler(FullScreenActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object a(Object it){
        bp.g(it,"it");
        this.activity.interstitialAd = (g7.a_2) it;
        return j_2.a;
    }
}
