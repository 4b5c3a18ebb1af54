/*
 * Handles a tap on an image item's save button, doing nothing while the holder's tick is visible.
 * Up to API 29 the save runs behind a storage permission check that receives an ImageSaveTask
 * built with the activity, file, holder, listener and tapped view.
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

public final class SaveButtonClickListener implements View.OnClickListener {
    public final ImagesViewHolder viewHolder;
    public final Activity activity;
    public final FileModel fileModel;
    public final ItemActionListener onClickListener;

    public SaveButtonClickListener(ImagesViewHolder viewHolder, Activity activity, FileModel fileModel, ItemActionListener onClickListener) {
        this.viewHolder = viewHolder;
        this.activity = activity;
        this.fileModel = fileModel;
        this.onClickListener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        ImagesViewHolder imagesViewHolder = this.viewHolder;
        final Activity activity = this.activity;
        final FileModel fileModel = this.fileModel;
        final ItemActionListener itemActionListener = this.onClickListener;
        Intrinsics.checkNotNullParameter(imagesViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(fileModel, "$fileModel");
        Intrinsics.checkNotNullParameter(itemActionListener, "$onClickListener");
        // A visible tick ends the tap with no save and no callback.
        if (imagesViewHolder.tickButton.getVisibility() != View.VISIBLE) {
            try {
                // On this older path an exception is only printed; the listener is never told,
                // unlike a failure on the newer path below.
                if (Build.VERSION.SDK_INT <= 29) {
                    StatusDialogsKt.checkStoragePermission(activity, new ImageSaveTask(activity, fileModel, imagesViewHolder, itemActionListener, view));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Above API 29, the file resolved from the item URI goes to SaveFileSuspendLambda on
            // the IO dispatcher, which reports the outcome. An exception here reports a failure.
            try {
                File file = UriFileResolver.toFile(activity, fileModel.getUri());
                Context applicationContext = imagesViewHolder.saveButton.getContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "btnSave.context");
                ImageSaveCallback saveCallback = new ImageSaveCallback(imagesViewHolder, itemActionListener, view);

                Log.d("STATUS_SAVER", Intrinsics.stringPlus("SaveFileCurrentFile: ", file.getPath()));
                // The scope is made fresh for each tap and nothing here cancels it, so the save is
                // not tied to the activity's lifetime.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), 
kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveFileSuspendLambda(file, saveCallback, applicationContext, null));
            } catch (Exception exception) {
                new ImageSaveCallback(imagesViewHolder, itemActionListener, view).invoke(false);
            }
        }
    }
}
