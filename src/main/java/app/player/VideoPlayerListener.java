/*
 * Player listener bound to one VideoPlayerActivity in which only a0 does work; every other
 * override is empty. On each a0 call it reads the player's current index and records it on the
 * activity. It then uses that index to pick the entry from the shared static
 * VideoPlayerActivity.videoList, gives that file's URI to the activity's StatusViewModel, and asks
 * the activity to update its views.
 */
package app.player;

import f8.bp;

import java.util.ArrayList;
import java.util.List;

import app.listeners.b2_2;
import app.listeners.d2_2;
import app.listeners.e2_2;
import app.listeners.m1_2;
import app.listeners.o_2;
import app.listeners.p0_2;
import app.listeners.q1_2;
import app.listeners.w2_2;

import m5.a_2;
import g6.c_2;
import viewmodel.StatusViewModel;
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;
import saveit.whatsappstatussaver.whatsappsaver.view.VideoPlayerActivity;

import u6.u_2;

public final class VideoPlayerListener implements e2_2.c_2 {

    @Override
    public void g() {
    }

    @Override
    public void A() {
    }

    @Override
    public void Y(boolean flag) {
    }

    @Override
    public void W(int i) {
    }

    @Override
    public void P(boolean flag, int i) {
    }

    @Override
    public void h0(boolean flag) {
    }

    @Override
    public void T(e2_2.d_2 oldPosition, e2_2.d_2 newPosition, int i) {
    }

    @Override
    public void R(int i) {
    }

    @Override
    public final void a0(w2_2 tracks) {
        Integer num;
        bp.g(tracks, "tracks");

        // Remember the current item and point the model at its file
        VideoPlayerActivity videoPlayerActivity = activity;
        // The player may be null here, in which case videoPosition is set to null instead of
        // failing.
        p0_2 player2 = videoPlayerActivity.player;
        if (player2 == null) {
            num = null;
        } else {
            num = player2.x();
        }
        videoPlayerActivity.videoPosition = num;

        StatusViewModel model = activity.getModel();
        VideoPlayerActivity.Companion companion = VideoPlayerActivity.companion;
        ArrayList<FileModel> videoList = VideoPlayerActivity.videoList;
        p0_2 player = activity.player;
        // This second read must yield a usable index: videoList.get unboxes x, so a null x
        // reaching the lookup throws NullPointerException, and an index past the list's end throws
        // IndexOutOfBoundsException. Example: x = 2 sets model.uri to the URI of videoList entry
        // 2.
        Integer x = player == null ? null : player.x();
        bp.d(x);
        model.uri = videoList.get(x).getUri();
        // Runs last, after videoPosition and model.uri already hold the current item's values.
        activity.updateViewVisibility();
    }

    @Override
    public void X(o_2 value) {
    }

    @Override
    public final void b0(int i) {
    }

    @Override
    public void n0(int i, boolean flag) {
    }

    @Override
    public void c0(boolean flag, int i) {
    }

    @Override
    public void o0(boolean flag) {
    }

    @Override
    public void l0(e2_2.a_2 value) {
    }

    @Override
    public void k0(e2_2.b_2 value) {
    }

    @Override
    public void b(u_2 value) {
    }

    @Override
    public void j0(int i, int i2) {
    }

    @Override
    public void q(c_2 value) {
    }

    @Override
    public void i0(b2_2 value) {
    }

    @Override
    public void v() {
    }

    @Override
    public void u() {
    }

    @Override
    public void O(int i) {
    }

    @Override
    public void f0(q1_2 value) {
    }

    @Override
    public void J(b2_2 value) {
    }

    @Override
    public void V(m1_2 value, int i) {
    }

    @Override
    public void M(a_2 value) {
    }

    @Override
    public void w(boolean flag) {
    }

    @Override
    public final void y(List metadata) {
    }

    @Override
    public void Z(d2_2 playbackParameters) {
    }

    /**
     * The activity is fixed here and read on every a0 call; the field is final, so it is never
     * reassigned.
     */
    public VideoPlayerListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    public final VideoPlayerActivity activity;
}
