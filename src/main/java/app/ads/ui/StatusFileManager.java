/*
 * Builds lists of status images and videos from a directory, and runs batch save, share and delete
 * confirmations on a FileAdapter's selected positions. The two listing methods keep files by name
 * suffix and return them sorted by last-modified time, oldest first. The single static FileActions
 * holds the adapter actions. Saving picks a path by item type and Android version: above API 29
 * the file is resolved from its Uri and copied on an IO coroutine, otherwise a storage-permission
 * check runs a callback. Every delete dialog inflates the same layout and gives its yes and no
 * buttons to listener classes together with the dialog.
 */
package app.ads.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import app.util.FileProvider;
import app.util.UriFileResolver;

import app.statussaver.adapter.FileAdapter;
import app.statussaver.adapter.ImageStatusItem;
import app.statussaver.adapter.MainScreenSaveAction;
import app.statussaver.adapter.BooleanCallbackWrapper;
import app.statussaver.adapter.SaveVideoAtPositionCallback;
import app.statussaver.adapter.VideoItem;

import dialogs.StatusDialogsKt;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import kotlin.jvm.functions.Function1;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;


import timber.log.Timber;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

public final class StatusFileManager {
    /**
     * FileActions has no fields, so this one shared instance can be used without creating a
     * StatusFileManager.
     */
    public static final StatusFileManager.FileActions actions = new StatusFileManager.FileActions();

    public String lastPath;

    /**
     * Keeps entries whose names end in .png, .jpg or .jpeg and tags each FileModel as Images. A
     * missing or unreadable directory yields an empty list. Any exception ends the scan early.
     */
    public final ArrayList<FileModel> listImages(File parentDir) {
        Intrinsics.checkNotNullParameter(parentDir, "parentDir");
        ArrayList imagesList = new ArrayList();

        try {
            Log.d("STATUS_SAVER", "getListImagesDir: " + parentDir.getPath());
            Log.d("STATUS_SAVER", "getListImagesDirisExist: " + parentDir.exists());
            // listFiles returns null when the path is not a directory or cannot be read. Both null
            // checks below rely on this, and the result is then an empty list.
            File[] files = parentDir.listFiles();
            Log.d("STATUS_SAVER", "getListImagesDirSize: " + (files != null ? files.length : null));
            Timber.d("FileWithOUTSort " + files);
            if (files != null) {
                // Presorts oldest first. The sort below reorders by the same key, so the final
                // order does not depend on this step.
                Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            }

            Timber.d("FileWithSort " + files);
            if (files != null) {

                Iterator iterator = Arrays.asList(files).iterator();
                while (iterator.hasNext()) {
                    File file = (File) iterator.next();
                    // The suffix match is case-sensitive. "a.jpg" is kept, but "A.JPG" is skipped.
                    if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg") ||
                            file.getName().endsWith(".jpeg")) {
                        file.mkdir();
                        Uri uri = Uri.fromFile(file);
                        Intrinsics.checkNotNullExpressionValue(uri, "fromFile(file)");
                        FileModel fileModel = new FileModel(file, uri, FileModel.Images);
                        imagesList.add(fileModel);
                    }
                }
            }
        } catch (Exception e) {
            // Returns whatever was collected before the exception, without the final sort.
            return imagesList;
        }

        // Orders by the lastModified of the File that each FileModel returns from getName(),
        // ascending.
        CollectionsKt.sortWith(imagesList, new ModifiedTimeComparator());
        return imagesList;
    }


    /**
     * Works like listImages for .mp4, .gif and .3gp names, each tagged as Video. There is no
     * try/catch here, so exceptions reach the caller instead of producing a partial list.
     */
    public final ArrayList<FileModel> listVideos(File file) {
        ArrayList videosList = new ArrayList();
        // A null result, from a missing or unreadable directory, skips both blocks below and
        // returns an empty list.
        File[] files = file.listFiles();
        Log.d("STATUS_SAVER", "getListVideossss : 1" + file.getPath());
        Log.d("STATUS_SAVER", "getListVideossss : 1" + file.exists());
        Log.d("STATUS_SAVER", "getListVideossss : 2" + (files != null ? files.length : null));
        if (files != null) {
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        }

        if (files != null) {

            Iterator iterator = Arrays.asList(files).iterator();
            while (iterator.hasNext()) {
                File videoFile = (File) iterator.next();
                if (videoFile.getName().endsWith(".mp4") || videoFile.getName().endsWith(".gif") ||
                        videoFile.getName().endsWith(".3gp")) {
                    videoFile.mkdir();
                    Uri uri = Uri.fromFile(videoFile);
                    Intrinsics.checkNotNullExpressionValue(uri, "fromFile(file)");
                    FileModel fileModel = new FileModel(videoFile, uri, FileModel.Video);
                    videosList.add(fileModel);
                }
            }
        }

        // Orders the videos ascending by last-modified time, using the same comparison as images.
        CollectionsKt.sortWith(videosList, new StatusFileManager.ModifiedTimeComparatorAlt());
        return videosList;
    }

    public StatusFileManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String emptyPath = "";
        this.lastPath = emptyPath;
    }

    public static final class FileActions {

        /**
         * Saves every selected adapter position and then shows one toast for the whole batch. A
         * failing item is printed and recorded as failed, and the loop goes on with the remaining
         * positions.
         */
        public final void saveMultipleItems(MainScreen context, FileAdapter adapter) {
            // One result cell is shared by every StoreResultCallback in the loop. It starts as
            // null, and the toast treats null like true. Each callback overwrites it, so the last
            // write decides the message: writes of true, false, true end in the success toast.
            Ref.ObjectRef isSuccess = new Ref.ObjectRef();
            List dataPosList = adapter.getSelectedPositions();
            // The loop starts at the last selected position and counts down to index 0.
            int positionIndex = dataPosList.size() - 1;

            // Selected positions are handled from the last one to the first one
            if (positionIndex >= 0) {
                // Runs once per selected position and exits through the break below. An empty
                // selection skips the loop and goes straight to the toast with a null result.
                while(true) {
                    int actionIndex = ((Number)dataPosList.get(positionIndex)).intValue();
                    StatusFileManager.FileActions.StoreResultCallback resultCallback = new StatusFileManager.FileActions.StoreResultCallback(isSuccess);

                    try {
                        // A position at or beyond items.size is skipped without a callback, so it
                        // leaves the shared result unchanged.
                        if (actionIndex < adapter.items.size()) {
                            Function1<Boolean, Unit> saveCallback;
                            if (adapter.items.get(actionIndex) instanceof ImageStatusItem) {
                                // Above API 29 the item's Uri is resolved to a File, and
                                // SaveFileSuspendLambda is launched in a new Dispatchers.IO scope.
                                // The result is then recorded as true at once, so the toast does
                                // not wait for the copy to finish.
                                if (Build.VERSION.SDK_INT > 29) {
                                    File currentFile = UriFileResolver.toFile(adapter.activity, ((ImageStatusItem) adapter.items.get(actionIndex)).fileModel.getUri());
                                    saveCallback = new BooleanCallbackWrapper(resultCallback);
                                    Log.d("STATUS_SAVER", "SaveFileCurrentFile: " + currentFile.getPath());
                                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveFileSuspendLambda(currentFile, saveCallback, context, null));
                                    saveCallback.invoke(true);
                                } else {
                                    // At API 29 and below, checkStoragePermission receives a
                                    // MainScreenSaveAction wrapping this position and
                                    // resultCallback, and it decides whether and when the save
                                    // runs.
                                    Function1 allowCallback = new MainScreenSaveAction(adapter, actionIndex, context, resultCallback);
                                    StatusDialogsKt.checkStoragePermission(context, allowCallback);
                                }
                            } else if (adapter.items.get(actionIndex) instanceof VideoItem) {
                                // Same as the image branch, but the Uri comes from VideoItem.file.
                                if (Build.VERSION.SDK_INT > 29) {
                                    File currentFile = UriFileResolver.toFile(adapter.activity, ((VideoItem) adapter.items.get(actionIndex)).file.getUri());
                                    saveCallback = new BooleanCallbackWrapper(resultCallback);
                                    Log.d("STATUS_SAVER", "SaveFileCurrentFile: " + currentFile.getPath());
                                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveFileSuspendLambda(currentFile, saveCallback, context, null));
                                    saveCallback.invoke(true);
                                } else {
                                    Function1 allowCallback = new SaveVideoAtPositionCallback(adapter, actionIndex, context, resultCallback);
                                    StatusDialogsKt.checkStoragePermission(context, allowCallback);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure marks the batch as failed and the loop goes on. A later item
                        // that records true can still overwrite this false.
                        e.printStackTrace();
                        isSuccess.element = false;
                    }

                    if (--positionIndex < 0) {
                        break;
                    }
                }
            }

            // Only an explicit false selects the failure text. Both true and null give the success
            // text. Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(context, context.getString(!Intrinsics.areEqual(isSuccess.element, false) ? R.string.tost_store_file : R.string.tost_failed_store_file), 1).show();
        }

        /**
         * Shares all selected image and video items through one SEND_MULTIPLE chooser. Any
         * exception cancels the whole share with a log entry and an error toast, for example a position
         * outside adapter.items or a file that FileProvider cannot map. An empty selection still
         * opens the chooser.
         */
        public final void shareMultipleItems(FileAdapter adapter) {
            // A null adapter throws NullPointerException here, before the try, so it gets no error
            // toast.
            Intrinsics.checkNotNull(adapter);
            List dataPosList = adapter.getSelectedPositions();

            try {
                Log.d("TAG", "shareDataPosList: " + ((ArrayList) dataPosList).size());

                ArrayList imageUris = new ArrayList();
                // Positions are read in the order getSelectedPositions returns them, and the
                // STREAM list keeps that order, minus skipped items.
                int size = ((ArrayList) dataPosList).size();

                for(int index = 0; index < size; ++index) {
                    Uri uri;
                    File fileToShare;
                    // Images pick their Uri by API level. At API 29 and below, and above it in
                    // delete mode, the Uri comes from FileProvider on the model's File. Otherwise
                    // the stored Uri is used.
                    if (adapter.items.get((Integer)((ArrayList) dataPosList).get(index)) instanceof ImageStatusItem) {
                        if (Build.VERSION.SDK_INT > 29) {
                            if (adapter.isDelete()) {
                                int itemIndex = ((Number)((ArrayList) dataPosList).get(index)).intValue();
                                fileToShare = ((ImageStatusItem) adapter.items.get(itemIndex)).fileModel.getName();
                                Context shareContext = adapter.context;
                                Intrinsics.checkNotNull(shareContext);
                                uri = FileProvider.uriForFile(shareContext, fileToShare);
                            } else {
                                int itemIndex = ((Number)((ArrayList) dataPosList).get(index)).intValue();
                                uri = ((ImageStatusItem) adapter.items.get(itemIndex)).fileModel.getUri();
                                // A file:// Uri (a status read from the folder) goes through the
                                // provider too, as other apps may not be handed file URIs.
                                if ("file".equals(uri.getScheme())) uri = FileProvider.uriForFile(adapter.context, ((ImageStatusItem) adapter.items.get(itemIndex)).fileModel.getName());
                            }
                        } else {
                            int itemIndex = ((Number)((ArrayList) dataPosList).get(index)).intValue();
                            fileToShare = ((ImageStatusItem) adapter.items.get(itemIndex)).fileModel.getName();
                            Context shareContext = adapter.context;
                            Intrinsics.checkNotNull(shareContext);
                            uri = FileProvider.uriForFile(shareContext, fileToShare);
                        }

                        Intrinsics.checkNotNull(uri);
                    } else {
                        // Items that are neither images nor videos are skipped, so they add no
                        // entry to the Uri list.
                        if (!(adapter.items.get((Integer)((ArrayList) dataPosList).get(index)) instanceof VideoItem)) {
                            continue;
                        }

                        int itemIndex = ((Number)((ArrayList) dataPosList).get(index)).intValue();
                        // Videos always go through FileProvider, whatever the API level or delete
                        // mode.
                        File videoFile = ((VideoItem) adapter.items.get(itemIndex)).file.getName();
                        Context shareContext = adapter.context;
                        Intrinsics.checkNotNull(shareContext);
                        uri = FileProvider.uriForFile(shareContext, videoFile);
                    }

                    imageUris.add(uri);
                }

                Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                intent.setType("application/octet-stream");
                // The second setType replaces the first: any type, as a selection may hold videos.
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.TEXT", "You can save all WhatsApp status for free and fast.\n Download it here: http://download.example/app");
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION. It lets the chosen app read the
                // content URIs put in STREAM below.
                intent.addFlags(1);
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", imageUris);
                Context context = adapter.context;
                Intrinsics.checkNotNull(context);
                // Starting the chooser from adapter.context requires that context to be non-null,
                // which the line above checks.
                context.startActivity(Intent.createChooser(intent, "send"));
            } catch (Exception e) {
                Log.d("TAG", "shareDataException: " + e.getMessage());
                e.printStackTrace();
                Toast.makeText(adapter.context, adapter.context.getString(R.string.error_found), 1).show();
            }
        }

        /**
         * Shows the shared confirmation layout with the caller's message. The selected positions
         * are read when the dialog opens and handed to DeleteSelectedWithCallbackClickListener on
         * the yes button, together with the dialog, the activity and callbackListener. The no
         * button gets AlertDismissListener.
         */
        public final void showDeleteMultipleItemsDialog(String message, MainScreen context, FileAdapter adapter,
                                                        Function1<? super Boolean, Unit> callbackListener) {
            Log.d("STATUS_SAVER", "deleteMultipleItems: Enter in delete multiple item --- ");
            AlertDialog dialog;
            CardView yesButton;
            CardView noButton;
            // A null adapter throws NullPointerException before any dialog is built.
            Intrinsics.checkNotNull(adapter);

            List dataPosList = adapter.getSelectedPositions();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = context.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(inflater, "context.layoutInflater");
            View dialogView = inflater.inflate(R.layout.dialog, null);
            View yesFound = dialogView.findViewById(R.id.cv_btn_yes);
            Intrinsics.checkNotNullExpressionValue(yesFound, "dialogView.findViewById(R.id.cv_btn_yes)");
            yesButton = (CardView) yesFound;
            View noFound = dialogView.findViewById(R.id.cv_btn_no);
            Intrinsics.checkNotNullExpressionValue(noFound, "dialogView.findViewById(R.id.cv_btn_no)");
            noButton = (CardView) noFound;
            View confirmText = dialogView.findViewById(R.id.tv_confirm_to_del);
            Intrinsics.checkNotNullExpressionValue(confirmText, "dialogView.findViewById(R.id.tv_confirm_to_del)");
            ((TextView) confirmText).setText(message);
            builder.setView(dialogView);
            dialog = builder.create();
            // Showing a dialog for a finishing activity can fail, so it is skipped then. The
            // button listeners are still attached below either way.
            if (dialog != null && !context.isFinishing()) {
                dialog.show();
            }

            yesButton.setOnClickListener(new DeleteSelectedWithCallbackClickListener(adapter, (List) dataPosList,
                    dialog, context, callbackListener));
            noButton.setOnClickListener(new AlertDismissListener(dialog, context));
        }

        /**
         * Same dialog flow as showDeleteMultipleItemsDialog, but the text is fixed to
         * R.string.delete_videos_dialog and no completion callback is passed. Yes goes to
         * DeleteSelectedClickListener, and no goes to AlertDismissClickListener.
         */
        public final void showDeleteVideosDialog(MainScreen context, FileAdapter adapter) {
            Log.d("STATUS_SAVER", "delete Multiple Videos Items: ");
            Intrinsics.checkNotNull(adapter);
            List dataPosList = adapter.getSelectedPositions();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = context.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(inflater, "context.layoutInflater");
            View dialogView = inflater.inflate(R.layout.dialog, null);
            View yesFound = dialogView.findViewById(R.id.cv_btn_yes);
            Intrinsics.checkNotNullExpressionValue(yesFound, "dialogView.findViewById(R.id.cv_btn_yes)");
            CardView yesButton = (CardView) yesFound;
            View noFound = dialogView.findViewById(R.id.cv_btn_no);
            Intrinsics.checkNotNullExpressionValue(noFound, "dialogView.findViewById(R.id.cv_btn_no)");
            CardView noButton = (CardView) noFound;
            View confirmText = dialogView.findViewById(R.id.tv_confirm_to_del);
            Intrinsics.checkNotNullExpressionValue(confirmText, "dialogView.findViewById(R.id.tv_confirm_to_del)");
            ((TextView) confirmText).setText(context.getString(R.string.delete_videos_dialog));
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            if (dialog != null && !context.isFinishing()) {
                dialog.show();
            }

            yesButton.setOnClickListener(new DeleteSelectedClickListener(adapter, (List) dataPosList, dialog, context));
            noButton.setOnClickListener(new AlertDismissClickListener(dialog, context));
        }

        /**
         * Confirms deleting one file. Yes hands the adapter, fileModel, position, dialog, activity
         * and onDelete to DeleteFileClickListener. Any exception while building the dialog is
         * printed, and nothing is shown.
         */
        public final void showDeleteFileDialog(Activity context, FileModel fileModel, int position, FileAdapter adapter,
                                               Function1<? super Integer, Unit> onDelete) {
            Intrinsics.checkNotNullParameter(fileModel, "fileModel");

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = context.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(inflater, "context.layoutInflater");
                View dialogView = inflater.inflate(R.layout.dialog, null);
                View yesFound = dialogView.findViewById(R.id.cv_btn_yes);
                Intrinsics.checkNotNullExpressionValue(yesFound, "dialogView.findViewById(R.id.cv_btn_yes)");
                CardView yesButton = (CardView) yesFound;
                View noFound = dialogView.findViewById(R.id.cv_btn_no);
                Intrinsics.checkNotNullExpressionValue(noFound, "dialogView.findViewById(R.id.cv_btn_no)");
                CardView noButton = (CardView) noFound;
                View confirmText = dialogView.findViewById(R.id.tv_confirm_to_del);
                Intrinsics.checkNotNullExpressionValue(confirmText, "dialogView.findViewById(R.id.tv_confirm_to_del)");
                ((TextView) confirmText).setText(context.getString(R.string.delete_image_text_file));
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                if (dialog != null && !context.isFinishing()) {
                    dialog.show();
                }

                yesButton.setOnClickListener(new DeleteFileClickListener(adapter, fileModel, position, dialog, context, onDelete));
                noButton.setOnClickListener(new DialogClickListener(dialog, context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Confirms deleting one item. Yes hands only onDelete, the position, the dialog and the
         * activity to RemoveItemClickListener, and no adapter is involved. Failures while building
         * the dialog are printed, and nothing is shown.
         */
        public final void showDeleteSingleFileDialog(Activity context, FileModel fileModel, int position, Function1<? super Integer,
                Unit> onDelete) {
            Intrinsics.checkNotNullParameter(context, "context");

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = context.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(inflater, "context.layoutInflater");
                View dialogView = inflater.inflate(R.layout.dialog, null);
                View yesFound = dialogView.findViewById(R.id.cv_btn_yes);
                Intrinsics.checkNotNullExpressionValue(yesFound, "dialogView.findViewById(R.id.cv_btn_yes)");
                CardView yesButton = (CardView) yesFound;
                View noFound = dialogView.findViewById(R.id.cv_btn_no);
                Intrinsics.checkNotNullExpressionValue(noFound, "dialogView.findViewById(R.id.cv_btn_no)");
                CardView noButton = (CardView) noFound;
                View confirmText = dialogView.findViewById(R.id.tv_confirm_to_del);
                Intrinsics.checkNotNullExpressionValue(confirmText, "dialogView.findViewById(R.id.tv_confirm_to_del)");
                ((TextView) confirmText).setText(context.getString(R.string.delete_image_text_file));
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                if (dialog != null && !context.isFinishing()) {
                    dialog.show();
                }

                yesButton.setOnClickListener(new RemoveItemClickListener(onDelete, position, dialog, context));
                noButton.setOnClickListener(new DialogDismissClickListener(dialog, context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Confirms deleting the item at a position. Yes goes to ImageDeleteClickListener with the
         * adapter, the position and onDelete, and no goes to ImageDeleteDismissClickListener.
         * Exceptions are printed.
         */
        public final void showDeleteFileAtPositionDialog(Activity context, int position, FileAdapter adapter, Function1<? super Integer,
                Unit> onDelete) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = context.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(inflater, "context.layoutInflater");
                View dialogView = inflater.inflate(R.layout.dialog, null);
                View yesFound = dialogView.findViewById(R.id.cv_btn_yes);
                Intrinsics.checkNotNullExpressionValue(yesFound, "dialogView.findViewById(R.id.cv_btn_yes)");
                CardView yesButton = (CardView) yesFound;
                View noFound = dialogView.findViewById(R.id.cv_btn_no);
                Intrinsics.checkNotNullExpressionValue(noFound, "dialogView.findViewById(R.id.cv_btn_no)");
                CardView noButton = (CardView) noFound;
                View confirmText = dialogView.findViewById(R.id.tv_confirm_to_del);
                Intrinsics.checkNotNullExpressionValue(confirmText, "dialogView.findViewById(R.id.tv_confirm_to_del)");
                ((TextView) confirmText).setText(context.getString(R.string.delete_image_text_file));
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                if (dialog != null && !context.isFinishing()) {
                    dialog.show();
                }

                yesButton.setOnClickListener(new ImageDeleteClickListener(adapter, position, dialog, context, onDelete));
                noButton.setOnClickListener(new ImageDeleteDismissClickListener(dialog, context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Writes the boolean it receives into the result cell it was given and returns Unit.
         * saveMultipleItems gives every instance the same cell, so each call replaces the previous
         * outcome.
         */
        public static final class StoreResultCallback extends Lambda implements Function1 {
            public final Ref.ObjectRef<Boolean> result;

            @Override
            public final Object invoke(Object value) {
                boolean isSuccess = (Boolean) value;
                result.element = isSuccess;
                return Unit.INSTANCE;
            }

            public StoreResultCallback(Ref.ObjectRef<Boolean> ref) {
                super(1);
                result = ref;
            }
        }
    }

    /**
     * Compares FileModels by the lastModified of the File from getName(), ascending, as Long
     * values. Equal timestamps compare as 0.
     */
    public static final class ModifiedTimeComparator<T> implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            return ComparisonsKt.compareValues(((FileModel) first).getName().lastModified(), ((FileModel) second).getName().lastModified());
        }
    }

    /**
     * Applies the same ascending last-modified comparison. listVideos uses this one, and
     * listImages uses ModifiedTimeComparator.
     */
    public static final class ModifiedTimeComparatorAlt<T> implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            return ComparisonsKt.compareValues(((FileModel) first).getName().lastModified(), ((FileModel) second).getName().lastModified());

        }
    }
}
