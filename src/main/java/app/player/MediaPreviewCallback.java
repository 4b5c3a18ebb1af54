package app.player;

import f8.bp;

import saveit.whatsappstatussaver.whatsappsaver.view.MediaPreviewActivity;

public final class MediaPreviewCallback extends fd.g_2 implements ed.l_2 {
    public final MediaPreviewActivity activity;

    /**
     * Overwrites the activity's backPressInterstitial, so the latest call wins. A non-g7.a_2 argument
     * throws ClassCastException.
     */
    @Override // ed.l_2
    public final Object a(Object obj) {
        bp.g(obj, "it");
        this.activity.backPressInterstitial = (g7.a_2) obj;
        return wc.j_2.a;
    }

    public MediaPreviewCallback(MediaPreviewActivity activity) {
        super(1);
        this.activity = activity;
    }
}
