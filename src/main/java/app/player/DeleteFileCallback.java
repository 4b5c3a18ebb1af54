/*
 * Deletes the file behind the video player activity's current status and then closes the activity,
 * reporting the deleted position to the caller only when the delete succeeds. From API 30 the File
 * is obtained through a helper given the model's Uri. On older versions the File is built directly
 * from that Uri's path.
 */
package app.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.lifecycle.i0_2;

import f8.bp;

import java.io.File;

import models.StatusViewModel;

import saveit.whatsappstatussaver.whatsappsaver.view.VideoPlayerActivity;

public final class DeleteFileCallback extends fd.g_2 implements ed.l_2 {
    public final VideoPlayerActivity activity;

    public DeleteFileCallback(VideoPlayerActivity videoPlayerActivity) {
        super(1);
        this.activity = videoPlayerActivity;
    }

    @Override // ed.l_2
    public final Object a(Object obj) {
        ((Number) obj).intValue();
        File videoFile;
        if (Build.VERSION.SDK_INT >= 30) {
            VideoPlayerActivity videoPlayerActivity = this.activity;
            StatusViewModel model = videoPlayerActivity.getModel();
            videoFile = i0_2.i(videoPlayerActivity, model == null ? null : model.uri);
        } else {
            String path = null;
            StatusViewModel model2 = this.activity.getModel();
            if (model2 != null) {
                Uri uri = model2.uri;
                if (uri != null) {
                    path = uri.getPath();
                }
            }
            bp.d(path);
            videoFile = new File(path);
        }
        // deletedPos is reported only when the file was removed.
        if (videoFile.delete()) {
            Intent intent = new Intent();
            intent.putExtra("deletedPos", this.activity.videoPosition);
            // -1 is Activity.RESULT_OK, carrying the deleted position. On a failed delete no
            // result is set here, and the activity finishes anyway.
            this.activity.setResult(-1, intent);
        }
        this.activity.finish();
        return wc.j_2.a;
    }
}
