/*
 * Starts saving one video status when invoked with true. It resolves the file model's URI to a
 * File through the activity, then launches SaveFileSuspendLambda on the IO dispatcher with a
 * VideoSaveCallback, which later applies the outcome to the row on the main thread. With false it
 * does nothing and returns Unit. The holder, view and listener given to the constructor are the
 * ones the outcome step later updates.
 */
package app.statussaver.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.ads.ui.SaveFileSuspendLambda;

import java.io.File;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

public final class VideoSaveTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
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
    public final Object invoke(final Object o) {
        // A null o throws NullPointerException on unboxing, which happens outside the try block
        // and is not turned into a failure report.
        if ((Boolean) o) {
            try {
                // Any exception in this block, such as a failed URI lookup, reports a failure, so
                // the failure toast shows and the views stay unchanged.
                final File uriToFile = app.util.UriFileResolver.toFile(this.activity, this.fileModel.getUri());
                final Context context = this.holder.saveButton.getContext();
                // Throws when the save button gives no context; the catch below reports that as a
                // failed save as well.
                Intrinsics.checkNotNullExpressionValue(context, "textSave.context");
                final VideoSaveCallback videoSaveCallback = new VideoSaveCallback(this.holder, this.view, this.openCallback);
                Log.d("STATUS_SAVER", Intrinsics.stringPlus("SaveFileCurrentFile: ", uriToFile.getPath()));
                // Copy the file on the IO dispatcher, which reports the outcome
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveFileSuspendLambda(uriToFile, videoSaveCallback, context, null));

            }
            catch (Exception ex) { new VideoSaveCallback(this.holder, this.view, this.openCallback).invoke(Boolean.FALSE); }
        }
        // Reached as soon as the copy is launched, before it finishes; exceptions thrown inside
        // the launched coroutine never reach the catch above.
        return kotlin.Unit.INSTANCE;
    }
}
