package fullscreen;

import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.i0_2;

import ed.l_2;

import f8.bp;

import java.io.File;

import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

import viewmodel.StatusViewModel;

import wc.j_2;

/**
 * Deletes the shown file, returns the activity's videoPosition as extra "deletedPos" with result
 * -1 (RESULT_OK), then finishes.
 */
public final class DeleteFileHandler extends fd.g_2 implements l_2 {
    public final FullScreenActivity activity;

    public DeleteFileHandler(FullScreenActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object a(Object index) {
        ((Number) index).intValue();
        File deleteFile;
        Intent stuff;
        // Above API 29 the URI is resolved through i0_2.i. Up to 29, its path is used directly as
        // a file path.
        if (Build.VERSION.SDK_INT > 29) {
            StatusViewModel viewModel = this.activity.getViewModel();
            deleteFile = i0_2.i(this.activity, viewModel != null ? viewModel.fileUri : null);
        } else {
            StatusViewModel viewModel = this.activity.getViewModel();
            String path = viewModel == null || viewModel.fileUri == null ? null : viewModel.fileUri.getPath();
            bp.d(path);
            deleteFile = new File(path);
        }
        // The delete result is ignored, so the activity finishes either way.
        deleteFile.delete();
        stuff = new Intent();
        stuff.putExtra("deletedPos", this.activity.videoPosition);
        this.activity.setResult(-1, stuff);
        this.activity.finish();
        return j_2.a;
    }
}
