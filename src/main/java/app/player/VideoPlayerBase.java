/*
 * Activity callback bound to a video player activity, which it passes to the superclass and also
 * keeps in its own field.
 */
package app.player;

import callbacks.ActivityCallback;

import saveit.whatsappstatussaver.whatsappsaver.view.VideoPlayerActivity;

public final class VideoPlayerBase extends ActivityCallback {
    public final VideoPlayerActivity activity;

    public VideoPlayerBase(VideoPlayerActivity videoPlayerActivity) {
        super(videoPlayerActivity);
        this.activity = videoPlayerActivity;
    }
}
