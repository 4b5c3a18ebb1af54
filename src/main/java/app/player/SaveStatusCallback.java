/*
 * Callback that receives a Boolean. When it is true, it asks the video player activity to save the
 * current status, using the view captured at construction; false does nothing.
 */
package app.player;

import android.view.View;

import f8.bp;

import saveit.whatsappstatussaver.whatsappsaver.view.VideoPlayerActivity;

public final class SaveStatusCallback extends fd.g_2 implements ed.l_2 {
    public final VideoPlayerActivity activity;
    /**
     * The clicked view, passed on to saveStatusNow.
     */
    public final View view;

    @Override // ed.l_2
    public final Object a(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            VideoPlayerActivity videoPlayerActivity = this.activity;
            View clickedView = this.view;
            bp.f(clickedView, "it");
            videoPlayerActivity.saveStatusNow(clickedView);
        }
        return wc.j_2.a;
    }

    public SaveStatusCallback(VideoPlayerActivity videoPlayerActivity, View view) {
        super(1);
        this.activity = videoPlayerActivity;
        this.view = view;
    }
}
