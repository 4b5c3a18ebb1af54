package app.statussaver.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import f8.bp;
import f8.h4_2;

import app.ads.ui.SaveFileSuspendLambda;

import java.io.File;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

/**
 * Starts a video save when given true. False does nothing.
 */
public final class VideoSaveTask extends fd.g_2 implements ed.l_2 {
    public final VideoViewHolder holder;
    public final Activity activity;
    public final FileModel fileModel;
    public final View view;
    public final FileAdapter.ItemActionListener openCallback;

    public VideoSaveTask(final Activity activity, final FileModel fileModel, final VideoViewHolder holder, final View view, final FileAdapter.ItemActionListener openCallback) {
        super(1);
        this.activity = activity;
        this.fileModel = fileModel;
        this.holder = holder;
        this.view = view;
        this.openCallback = openCallback;
    }

    @Override
    public final Object a(final Object o) {
        // The argument must be a non-null Boolean, or unboxing throws before the try block.
        if ((Boolean) o) {
            try {
                // Every exception in this block is caught and dropped, so a failed URI lookup
                // shows no toast and leaves the views unchanged.
                final File uriToFile = androidx.lifecycle.i0_2.i(this.activity, this.fileModel.getUri());
                final Context context = this.holder.saveButton.getContext();
                bp.f(context, "textSave.context");
                // The callback gets the same holder, view and listener, so the result updates this
                // row.
                final VideoSaveCallback videoSaveCallback = new VideoSaveCallback(this.holder, this.view, this.openCallback);
                Log.d("STATUS_SAVER", bp.k("SaveFileCurrentFile: ", uriToFile.getPath()));
                // Copy the file on the IO dispatcher, then report success right away
                h4_2.h(b1.a_2.b(nd.c0_2.b), null, new SaveFileSuspendLambda(uriToFile, videoSaveCallback, context, null), 3);
                videoSaveCallback.a(Boolean.TRUE);
            }
            catch (Exception ex) {}
        }
        return wc.j_2.a;
    }
}
