package fullscreen;

import ed.l_2;

import f8.bp;

import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

import wc.j_2;

/**
 * Stores the delivered g7.a_2 as the activity's interstitialAd. Any other type makes the cast
 * throw.
 */
public final class AssignAdHandler extends fd.g_2 implements l_2 {
    public final FullScreenActivity activity;

    public AssignAdHandler(FullScreenActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object a(Object it){
        bp.g(it,"it");
        this.activity.interstitialAd = (g7.a_2)it;
        return j_2.a;
    }
}
