/*
 * Turns taps, long presses and delete requests from the saved-status grid into actions on
 * SavedStatusFragment. While any item is selected, a tap only updates the view model's selection.
 * Otherwise an image opens in MediaPreviewActivity and a video in FullScreenActivity, both through
 * the fragment's viewerLauncher. A delete request first stores its row in pendingPosition, which
 * DeleteResultListener later reads. Then, on API 30 and above, the fragment's own delete methods
 * take over; below that, the shared delete dialog runs with a callback. The listener shares state
 * with the fragment through its adapter, its view model and PreferenceHelper keys.
 */
package app.gallery2;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.ads.ui.PreferenceHelper;
import app.ads.ui.StatusFileManager;

import app.statussaver.adapter.FileAdapter;
import app.statussaver.adapter.FileItem;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Objects;

import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;
import saveit.whatsappstatussaver.whatsappsaver.view.MediaPreviewActivity;
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

import viewmodel.StatusViewModel;

import timber.log.Timber;
import cache.MemoryCache;

public final class MediaItemListener implements FileAdapter.ItemActionListener {
    public final SavedStatusFragment fragment;

    public MediaItemListener(SavedStatusFragment savedStatusFragment) {
        this.fragment = savedStatusFragment;
    }

    /**
     * Here i is the item's row in the grid and arrayList is the list the video player pages
     * through. A type that is null or not Video takes the image branch, so items of unknown type
     * open in the image preview.
     */
    @Override // app.statussaver.adapter.FileAdapter.ItemActionListener
    public final void onItemClick(View view, FileModel fileModel, int i, ArrayList<FileModel> arrayList) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(fileModel, "obj");
        Integer type = fileModel.getType();
        Objects.requireNonNull(FileModel.Companion);
        if (type == null || type.intValue() != FileModel.Video) {
            try {
                Timber.tag("tab_A_view_large_image").d("tab activity user wants to view complete image");
                FileAdapter fileAdapter = this.fragment.adapter;
                Integer selectedCount = fileAdapter == null ? null : fileAdapter.getSelectedCount();
                // checkNotNull throws here when the adapter is null. On this branch the catch
                // below only prints the stack trace, so the tap has no visible effect.
                Intrinsics.checkNotNull(selectedCount);
                // With at least one item selected, the tap only reports row i through
                // selectedPosition and clears allSelected. Nothing is opened.
                if (selectedCount.intValue() > 0) {
                    this.fragment.getViewModel().selectedPosition.setValue(Integer.valueOf(i));
                    this.fragment.getViewModel().allSelected.setValue(Boolean.FALSE);
                    return;
                }
                BaseBundle bundle = new Bundle();
                FileAdapter fileAdapter2 = this.fragment.adapter;
                Intrinsics.checkNotNull(fileAdapter2);
                // The adapter's combined image and video list is stored in the shared MemoryCache.
                // It is then read back under the same lock only to log its size.
                ArrayList<FileModel> imageAndVideoFiles = fileAdapter2.getImageAndVideoFiles();
                // the shared memory cache is guarded by its lock object
                Object lock = MemoryCache.lock;
                synchronized (lock) {
                    MemoryCache.files = imageAndVideoFiles;
                }
                String str = this.fragment.logTag;
                ArrayList<FileModel> cachedFiles;
                synchronized (lock) {
                    cachedFiles = MemoryCache.files;
                }
                Log.d(str, Intrinsics.stringPlus("OnItemClick: Memory CacheList size -> ", cachedFiles != null ? Integer.valueOf(cachedFiles.size()) : null));
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "view.context");
                FileAdapter fileAdapter3 = this.fragment.adapter;
                Intrinsics.checkNotNull(fileAdapter3);
                fileAdapter3.getFilePath(i);
                bundle.putInt("position", i);
                FileAdapter fileAdapter4 = this.fragment.adapter;
                Intrinsics.checkNotNull(fileAdapter4);
                bundle.putString("valueofcurrentFile", fileAdapter4.getFilePath(i));
                Objects.requireNonNull(this.fragment.getViewModel());
                StatusViewModel viewModel = this.fragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "view.context");
                Objects.requireNonNull(viewModel);
                // Both branches reset the "select" preference to 0 before launching. Only this
                // branch clears selectedFilePath.
                viewModel.selectedFilePath = "";
                PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this.fragment.getActivity());
                if (preferenceHelper != null) {
                    preferenceHelper.putInt("select", 0);
                }
                // The preview receives the path under CurrentImagePath, the grid row under
                // position, isLiveStatus false, and the Saved_Preview_Native string under
                // PREVIEW_BOTTOM_NATIVEAD_ID.
                Intent intent = new Intent(this.fragment.getActivity(), MediaPreviewActivity.class);
                intent.putExtra("isLiveStatus", false);
                FileAdapter fileAdapter5 = this.fragment.adapter;
                Intrinsics.checkNotNull(fileAdapter5);
                intent.putExtra("CurrentImagePath", fileAdapter5.getFilePath(i));
                Intrinsics.checkNotNull(intent.putExtra("position", i));
                intent.putExtra("PREVIEW_BOTTOM_NATIVEAD_ID", this.fragment.getString(R.string.Saved_Preview_Native));
                // Launching through the fragment's ActivityResultLauncher delivers the result of
                // the opened screen back to the fragment when that screen closes.
                this.fragment.viewerLauncher.launch(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The selection check is the same as on the image branch. Here, though, a null adapter
            // fails checkNotNull outside any try block, so the exception leaves onItemClick.
            FileAdapter fileAdapter6 = this.fragment.adapter;
            Integer selectedCount2 = fileAdapter6 == null ? null : fileAdapter6.getSelectedCount();
            Intrinsics.checkNotNull(selectedCount2);
            if (selectedCount2.intValue() > 0) {
                this.fragment.getViewModel().selectedPosition.setValue(Integer.valueOf(i));
                this.fragment.getViewModel().allSelected.setValue(Boolean.FALSE);
                return;
            }
            FileAdapter fileAdapter7 = this.fragment.adapter;
            // A null adapter leaves fileUri null, and it then reaches Intrinsics.checkNotNull before toString().
            Uri fileUri = fileAdapter7 != null ? fileAdapter7.getFileUri(i) : null;
            // The "check" preference is set to 2 each time a video is opened.
            PreferenceHelper.getInstance(this.fragment.getActivity()).putInt("check", 2);
            StatusViewModel viewModel2 = this.fragment.getViewModel();
            Intrinsics.checkNotNull(fileUri);
            Objects.requireNonNull(viewModel2);
            // The player pages through the caller's list (the saved videos alone), so its start is
            // the video's place in that list, not its row in the grid, where the images come first.
            PreferenceHelper.getInstance(this.fragment.getActivity()).putInt("position_of_video", arrayList.indexOf(fileModel));
            kotlin.Unit unit = null;
            PreferenceHelper preferenceHelper2 = PreferenceHelper.getInstance(this.fragment.getActivity());
            if (preferenceHelper2 != null) {
                preferenceHelper2.putInt("select", 0);
                unit = kotlin.Unit.INSTANCE;
            }
            Intrinsics.checkNotNull(unit);
            FullScreenActivity.Companion companion = FullScreenActivity.Companion;
            // The list reaches the player through the static videoList field rather than the
            // intent, so it has to be set before launch() is called.
            FullScreenActivity.videoList = arrayList;
            Intent intent2 = new Intent(this.fragment.getActivity(), FullScreenActivity.class);
            // The URI is passed as a string extra under videoUri, next to the same isLiveStatus
            // and ad-string extras that the image preview gets.
            intent2.putExtra("videoUri", fileUri.toString());
            intent2.putExtra("isLiveStatus", false);
            intent2.putExtra("PREVIEW_BOTTOM_NATIVEAD_ID", this.fragment.getString(R.string.Saved_Preview_Native));
            // position_of_video is written a second time with the same value. indexOf compares
            // models with equals and gives -1 if fileModel is not in arrayList.
            PreferenceHelper.getInstance(this.fragment.getActivity()).putInt("position_of_video", arrayList.indexOf(fileModel));
            this.fragment.viewerLauncher.launch(intent2);
        }
    }

    /**
     * A long press switches the view model into selectionMode and reports row i through
     * selectedPosition. Nothing is opened or deleted.
     */
    @Override // app.statussaver.adapter.FileAdapter.ItemActionListener
    public final void onItemLongClick(View view, FileModel fileModel, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(fileModel, "obj");
        this.fragment.getViewModel().selectionMode = Boolean.TRUE;
        this.fragment.getViewModel().selectedPosition.setValue(Integer.valueOf(i));
    }

    @Override // app.statussaver.adapter.FileAdapter.ItemActionListener
    public final void onSelectionCleared() {
    }

    /**
     * Starts deleting the item at row i. pendingPosition is set before anything else, so
     * DeleteResultListener can remove that row when the delete result comes back. Any type other
     * than Images, including null, takes the video branch.
     */
    @Override // app.statussaver.adapter.FileAdapter.ItemActionListener
    public final void onItemSelected(int i, FileModel fileModel) {
        StatusFileManager.FileActions fileActions;
        androidx.fragment.app.FragmentActivity activity;
        FileAdapter fileAdapter;
        kotlin.jvm.functions.Function1 callback;
        Intrinsics.checkNotNullParameter(fileModel, "obj");
        try {
            this.fragment.pendingPosition = i;
            Integer type = fileModel.getType();
            Objects.requireNonNull(FileModel.Companion);
            if (type == null || type.intValue() != FileModel.Images) {
                // On API 30 and above, deleteVideoFile or deleteImageFile on the fragment does the
                // work, and no dialog or callback is built here.
                if (Build.VERSION.SDK_INT >= 30) {
                    this.fragment.deleteVideoFile(fileModel);
                    return;
                }
                fileActions = StatusFileManager.actions;
                activity = this.fragment.getActivity();
                Intrinsics.checkNotNull(activity);
                fileAdapter = this.fragment.adapter;
                Intrinsics.checkNotNull(fileAdapter);
                callback = new VideoDeleteCallback(this.fragment);
            } else {
                if (Build.VERSION.SDK_INT >= 30) {
                    this.fragment.deleteImageFile(fileModel);
                    return;
                }
                fileActions = StatusFileManager.actions;
                activity = this.fragment.getActivity();
                Intrinsics.checkNotNull(activity);
                fileAdapter = this.fragment.adapter;
                Intrinsics.checkNotNull(fileAdapter);
                callback = new ImageDeleteCallback(this.fragment);
            }
            // Below API 30 both branches end in the same dialog call and differ only in the
            // callback. For example, a video row passes VideoDeleteCallback.
            fileActions.showDeleteFileDialog(activity, fileModel, i, fileAdapter, callback);
            Timber.tag("tab_A_delet_one_img").d("tab activity user click on delete one image");
        } catch (Exception e) {
            // Any exception, including a null activity or adapter failing checkNotNull, is only
            // logged. pendingPosition keeps the value already set above.
            Log.d(this.fragment.logTag, Intrinsics.stringPlus("onDeleteItemException: ", e.getMessage()));
        }
    }

    /**
     * Delete callback for images. The count argument is read but unused. savedCount receives 0 only
     * when the adapter list is empty.
     */
    public static final class ImageDeleteCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public final SavedStatusFragment fragment;

        public ImageDeleteCallback(SavedStatusFragment savedStatusFragment) {
            super(1);
            this.fragment = savedStatusFragment;
        }

        @Override // kotlin.jvm.functions.Function1
        public final Object invoke(Object obj) {
            ((Number) obj).intValue();
            FileAdapter fileAdapter = this.fragment.adapter;
            ArrayList<FileItem> items;
            boolean z = false;
            // For example, a list that still holds two items leaves savedCount unchanged.
            if (fileAdapter != null && (items = fileAdapter.items) != null && items.size() == 0) {
                z = true;
            }
            if (z) {
                this.fragment.getViewModel().savedCount.setValue(0);
            }
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Delete callback for videos. The count is logged, and savedCount receives 0 only when the
     * adapter list is empty.
     */
    public static final class VideoDeleteCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public final SavedStatusFragment fragment;

        public VideoDeleteCallback(SavedStatusFragment savedStatusFragment) {
            super(1);
            this.fragment = savedStatusFragment;
        }

        @Override // kotlin.jvm.functions.Function1
        public final Object invoke(Object obj) {
            Timber.d(Intrinsics.stringPlus("after delete size Videos ", Integer.valueOf(((Number) obj).intValue())));
            FileAdapter fileAdapter = this.fragment.adapter;
            ArrayList<FileItem> items;
            boolean z = false;
            // The check reads the adapter list at call time, not the logged count. For example, a
            // logged 0 with one row still in the list leaves savedCount unchanged.
            if (fileAdapter != null && (items = fileAdapter.items) != null && items.size() == 0) {
                z = true;
            }
            if (z) {
                this.fragment.getViewModel().savedCount.setValue(0);
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
