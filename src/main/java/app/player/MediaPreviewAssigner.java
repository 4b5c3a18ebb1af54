package app.player;

import f8.bp;

import saveit.whatsappstatussaver.whatsappsaver.view.MediaPreviewActivity;

public final class MediaPreviewAssigner extends fd.g_2 implements ed.l_2 {
    public final MediaPreviewActivity activity;

    /**
     * Same effect as MediaPreviewCallback: the argument replaces callbackResult, and the last call
     * wins.
     */
    @Override // ed.l_2
    public final Object a(Object obj) {
        bp.g(obj, "it");
        this.activity.callbackResult = (g7.a_2) obj;
        return wc.j_2.a;
    }

    public MediaPreviewAssigner(MediaPreviewActivity activity) {
        super(1);
        this.activity = activity;
    }
}
