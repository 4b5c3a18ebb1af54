package fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import app.util.UriFileResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;

import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

import viewmodel.StatusViewModel;

import kotlin.Unit;
/**
 * Deletes the shown file, returns the activity's videoPosition as extra "deletedPos" with result
 * -1 (RESULT_OK) once it is deleted, then finishes.
 */
public final class DeleteFileHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    public final FullScreenActivity activity;

    public DeleteFileHandler(FullScreenActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object index) {
        ((Number) index).intValue();
        File deleteFile;
        Intent resultIntent;
        // Above API 29 the URI is resolved through UriFileResolver.toFile. Up to 29, its path is used directly as
        // a file path.
        if (Build.VERSION.SDK_INT > 29) {
            StatusViewModel viewModel = this.activity.getViewModel();
            deleteFile = UriFileResolver.toFile(this.activity, viewModel != null ? viewModel.currentVideoUri : null);
        } else {
            StatusViewModel viewModel = this.activity.getViewModel();
            String path = viewModel == null || viewModel.currentVideoUri == null ? null : viewModel.currentVideoUri.getPath();
            Intrinsics.checkNotNull(path);
            deleteFile = new File(path);
        }
        // The activity finishes either way; only a file that is gone is reported as deleted.
        if (deleteFile.delete()) {
            resultIntent = new Intent();
            resultIntent.putExtra("deletedPos", this.activity.videoPosition);
            this.activity.setResult(Activity.RESULT_OK, resultIntent);
        }
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
