/*
 * Runnable that, when run, calls the player view's d() on the video player activity. When the
 * activity has no binding or no player view, it does nothing.
 */
package app.player;

import com.google.android.exoplayer2.ui.PlayerView;

import databinding.VideoPlayerBinding;

import f8.bp;

import saveit.whatsappstatussaver.whatsappsaver.view.VideoPlayerActivity;

public final class PlayerControllerRunnable implements Runnable {
    public final VideoPlayerActivity activity;

    public PlayerControllerRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VideoPlayerActivity activity = this.activity;
        VideoPlayerActivity.Companion companion = VideoPlayerActivity.Companion;
        bp.g(activity, "this$0");
        // The binding is read at run time, not at construction, so the current player view is
        // used.
        VideoPlayerBinding binding = activity.binding;
        PlayerView playerView = binding == null ? null : binding.playerView;
        if (playerView == null) {
            return;
        }
        playerView.d();
    }
}
