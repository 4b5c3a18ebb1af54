/*
 * Click handler that passes its video player activity to the static deleteVideoFile method; the
 * delete logic itself lives in that activity.
 */
package app.player;

import android.view.View;

import saveit.whatsappstatussaver.whatsappsaver.view.VideoPlayerActivity;

public final class VideoPlayerActionListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerActionListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoPlayerActivity.deleteVideoFile(this.activity);
    }
}
