/*
 * Handles a tap on a video row's save button and picks a save path by API level. On API 29 and
 * below, the save goes through the storage permission check, with a VideoSaveTask doing the work.
 * Above 29, the item's URI is resolved to a File and copied in a coroutine. A VideoSaveCallback
 * built from the holder, the tapped view and the item listener reports the outcome.
 */
package app.statussaver.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

import app.ads.ui.SaveFileSuspendLambda;
import dialogs.StatusDialogsKt;
import app.statussaver.adapter.FileAdapter.ItemActionListener;
import app.util.UriFileResolver;
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

/**
 * Save click for a video item.
 */
public final class VideoSaveButtonClickListener implements View.OnClickListener {
    /**
     * Its tickButton decides whether a tap does anything, and its saveButton supplies the
     * coroutine's context.
     */
    public final VideoViewHolder viewHolder;
    public final Activity activity;
    public final FileModel fileModel;
    public final ItemActionListener clickListener;

    public VideoSaveButtonClickListener(VideoViewHolder viewHolder, Activity activity, FileModel fileModel, ItemActionListener clickListener) {
        this.viewHolder = viewHolder;
        this.activity = activity;
        this.fileModel = fileModel;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        VideoViewHolder viewHolder = this.viewHolder;
        final Activity activity = this.activity;
        final FileModel fileModel = this.fileModel;
        final ItemActionListener clickListener = this.clickListener;
        // Each check throws at once on a null field, so a listener built with a null argument
        // fails on the click itself rather than deeper in the save.
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(fileModel, "$fileModel");
        Intrinsics.checkNotNullParameter(clickListener, "$onClickListener");
        // Nothing happens while the tick button shows.
        if (viewHolder.tickButton.getVisibility() != View.VISIBLE) {
            // Up to API 29, saving waits on the storage permission check and VideoSaveTask carries
            // it out.
            if (Build.VERSION.SDK_INT <= 29) {
                StatusDialogsKt.checkStoragePermission(activity, new VideoSaveTask(activity, fileModel, viewHolder, view, clickListener));
            } else {
                try {
                    // Above API 29, the file comes from the item URI and SaveFileSuspendLambda is
                    // launched on the IO dispatcher. Any exception in this block reports a failure.
                    File file = UriFileResolver.toFile(activity, fileModel.getUri());
                    // The coroutine gets the save button's context, not the activity field.
                    Context applicationContext = viewHolder.saveButton.getContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "textSave.context");
                    VideoSaveCallback saveCallback = new VideoSaveCallback(viewHolder, view, clickListener);

                    Log.d("STATUS_SAVER", Intrinsics.stringPlus("SaveFileCurrentFile: ", file.getPath()));
                    // The scope is new and not tied to the activity, and launch returns at once,
                    // so errors raised inside the coroutine never reach the catch below.
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), 
kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveFileSuspendLambda(file, saveCallback, applicationContext, null));
                } catch (Exception ignored) {
                    // Reports false through a fresh VideoSaveCallback with the same holder, view
                    // and listener.
                    new VideoSaveCallback(viewHolder, view, clickListener).invoke(Boolean.valueOf(false));
                }
            }
        }
    }
}
