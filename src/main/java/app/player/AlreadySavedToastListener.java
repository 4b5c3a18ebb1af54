/*
 * Click handler for the video player screen that shows a short toast built from the already-saved
 * message text. It keeps no state beyond the activity it was created with.
 */
package app.player;

import android.view.View;
import android.widget.Toast;

import f8.bp;

import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.view.VideoPlayerActivity;

public final class AlreadySavedToastListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public AlreadySavedToastListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoPlayerActivity activity = this.activity;
        VideoPlayerActivity.Companion companion = VideoPlayerActivity.Companion;
        bp.g(activity, "this$0");
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, bp.k(activity.getString(R.string.txt_already_saved), ""), 0).show();
    }
}
