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

import f8.bp;

import java.util.ArrayList;
import java.util.Objects;

import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;
import saveit.whatsappstatussaver.whatsappsaver.view.MediaPreviewActivity;
import saveit.whatsappstatussaver.whatsappsaver.view.VideoPlayerActivity;

import viewmodel.StatusViewModel;

import utils.DebugLog;

import cache.MemoryCache;

/**
 * Item actions for the saved-status grid. Clicks open a preview, or toggle selection while a
 * selection exists. onItemSelected starts a delete.
 */
public final class MediaItemListener implements FileAdapter.ItemActionListener {
    public final SavedStatusFragment fragment;

    public MediaItemListener(SavedStatusFragment savedStatusFragment) {
        this.fragment = savedStatusFragment;
    }

    @Override // app.statussaver.adapter.FileAdapter.ItemActionListener
    public final void onItemClick(View view, FileModel fileModel, int i, ArrayList<FileModel> arrayList) {
        bp.g(view, "view");
        bp.g(fileModel, "obj");
        Integer type = fileModel.getType();
        Objects.requireNonNull(FileModel.Companion);
        // A null type and any non-video type both take the image preview path.
        if (type == null || type.intValue() != FileModel.Video) {
            try {
                DebugLog.event("tab_A_view_large_image").send("tab activity user wants to view complete image");
                FileAdapter fileAdapter = this.fragment.adapter;
                Integer selectedCount = fileAdapter == null ? null : fileAdapter.getSelectedCount();
                bp.d(selectedCount);
                // While one or more items are selected, a click toggles this position's selection
                // instead of opening a preview, and clears allSelected.
                if (selectedCount.intValue() > 0) {
                    this.fragment.getViewModel().selectedPosition.k(Integer.valueOf(i));
                    this.fragment.getViewModel().allSelected.k(Boolean.FALSE);
                    return;
                }
                BaseBundle bundle = new Bundle();
                FileAdapter fileAdapter2 = this.fragment.adapter;
                bp.d(fileAdapter2);
                ArrayList<FileModel> imageAndVideoFiles = fileAdapter2.getImageAndVideoFiles();
                // the shared memory cache is guarded by its lock object
                Object lock = MemoryCache.lock;
                synchronized (lock) {
                    // The preview list is published to the shared cache before the preview
                    // activity starts. The second locked read only feeds the size log.
                    MemoryCache.files = imageAndVideoFiles;
                }
                String str = this.fragment.logTag;
                ArrayList<FileModel> cachedFiles;
                synchronized (lock) {
                    cachedFiles = MemoryCache.files;
                }
                Log.d(str, bp.k("OnItemClick: Memory CacheList size -> ", cachedFiles != null ? Integer.valueOf(cachedFiles.size()) : null));
                bp.f(view.getContext(), "view.context");
                FileAdapter fileAdapter3 = this.fragment.adapter;
                bp.d(fileAdapter3);
                fileAdapter3.getFilePath(i);
                bundle.putInt("position", i);
                FileAdapter fileAdapter4 = this.fragment.adapter;
                bp.d(fileAdapter4);
                bundle.putString("valueofcurrentFile", fileAdapter4.getFilePath(i));
                Objects.requireNonNull(this.fragment.getViewModel());
                StatusViewModel viewModel = this.fragment.getViewModel();
                bp.f(view.getContext(), "view.context");
                Objects.requireNonNull(viewModel);
                // The previously chosen file path and the "select" preference are reset before
                // every preview launch.
                viewModel.selectedFilePath = "";
                PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this.fragment.l());
                if (preferenceHelper != null) {
                    preferenceHelper.putInt("select", 0);
                }
                Intent intent = new Intent(this.fragment.l(), MediaPreviewActivity.class);
                intent.putExtra("isLiveStatus", false);
                FileAdapter fileAdapter5 = this.fragment.adapter;
                bp.d(fileAdapter5);
                intent.putExtra("CurrentImagePath", fileAdapter5.getFilePath(i));
                bp.d(intent.putExtra("position", i));
                intent.putExtra("PREVIEW_BOTTOM_NATIVEAD_ID", this.fragment.y(R.string.Saved_Preview_Native));
                // The launch goes through the fragment's result launcher, so the result comes back
                // to the fragment's registered callback.
                this.fragment.permissionLauncher.a(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Unlike the image path, this video branch has no try. Exceptions from the adapter or
            // preferences propagate to the caller.
            FileAdapter fileAdapter6 = this.fragment.adapter;
            Integer selectedCount2 = fileAdapter6 == null ? null : fileAdapter6.getSelectedCount();
            bp.d(selectedCount2);
            if (selectedCount2.intValue() > 0) {
                this.fragment.getViewModel().selectedPosition.k(Integer.valueOf(i));
                this.fragment.getViewModel().allSelected.k(Boolean.FALSE);
                return;
            }
            FileAdapter fileAdapter7 = this.fragment.adapter;
            // A null adapter leaves fileUri null, and it then reaches bp.d before toString().
            Uri fileUri = fileAdapter7 != null ? fileAdapter7.getFileUri(i) : null;
            PreferenceHelper.getInstance(this.fragment.l()).putInt("check", 2);
            StatusViewModel viewModel2 = this.fragment.getViewModel();
            bp.d(fileUri);
            Objects.requireNonNull(viewModel2);
            PreferenceHelper.getInstance(this.fragment.l()).putInt("position_of_video", i);
            wc.j_2 unit = null;
            PreferenceHelper preferenceHelper2 = PreferenceHelper.getInstance(this.fragment.l());
            if (preferenceHelper2 != null) {
                preferenceHelper2.putInt("select", 0);
                unit = wc.j_2.a;
            }
            bp.d(unit);
            VideoPlayerActivity.Companion companion = VideoPlayerActivity.Companion;
            // The player reads its list from this static field, so it must be set before
            // startActivity. It holds the caller's list, not the adapter's.
            VideoPlayerActivity.videoList = arrayList;
            Intent intent2 = new Intent(this.fragment.l(), VideoPlayerActivity.class);
            intent2.putExtra("videoUri", fileUri.toString());
            intent2.putExtra("isLiveStatus", false);
            intent2.putExtra("PREVIEW_BOTTOM_NATIVEAD_ID", this.fragment.y(R.string.Saved_Preview_Native));
            // "position_of_video" is written a second time here, just before launch, with the same
            // value.
            PreferenceHelper.getInstance(this.fragment.l()).putInt("position_of_video", i);
            this.fragment.permissionLauncher.a(intent2);
        }
    }

    @Override // app.statussaver.adapter.FileAdapter.ItemActionListener
    public final void onItemLongClick(View view, FileModel fileModel, int i) {
        bp.g(view, "view");
        bp.g(fileModel, "obj");
        // A long press enters selection mode and selects the pressed position. A later click then
        // toggles selection instead of opening.
        this.fragment.getViewModel().selectionMode = Boolean.TRUE;
        this.fragment.getViewModel().selectedPosition.k(Integer.valueOf(i));
    }

    @Override // app.statussaver.adapter.FileAdapter.ItemActionListener
    public final void onSelectionCleared() {
    }

    @Override // app.statussaver.adapter.FileAdapter.ItemActionListener
    public final void onItemSelected(int i, FileModel fileModel) {
        StatusFileManager.FileActions fileActions;
        androidx.fragment.app.u_2 activity;
        FileAdapter fileAdapter;
        ed.l_2 callback;
        bp.g(fileModel, "obj");
        try {
            // Stored first so that DeleteResultListener can remove this index when the delete
            // result arrives.
            this.fragment.pendingPosition = i;
            Integer type = fileModel.getType();
            Objects.requireNonNull(FileModel.Companion);
            // Anything that is not Images, including a null type, takes the video delete path.
            if (type == null || type.intValue() != FileModel.Images) {
                // On API 30 and above, the fragment's own delete routine is used and the method
                // returns before the dialog and the analytics event.
                if (Build.VERSION.SDK_INT >= 30) {
                    this.fragment.deleteVideoFile(fileModel);
                    return;
                }
                fileActions = StatusFileManager.actions;
                activity = this.fragment.l();
                bp.d(activity);
                fileAdapter = this.fragment.adapter;
                bp.d(fileAdapter);
                callback = new VideoDeleteCallback(this.fragment);
            } else {
                if (Build.VERSION.SDK_INT >= 30) {
                    this.fragment.deleteImageFile(fileModel);
                    return;
                }
                fileActions = StatusFileManager.actions;
                activity = this.fragment.l();
                bp.d(activity);
                fileAdapter = this.fragment.adapter;
                bp.d(fileAdapter);
                callback = new ImageDeleteCallback(this.fragment);
            }
            // The dialog path is used only below API 30. The callback runs after the dialog
            // finishes and only checks whether the list is now empty.
            fileActions.showDeleteFileDialog(activity, fileModel, i, fileAdapter, callback);
            DebugLog.event("tab_A_delet_one_img").send("tab activity user click on delete one image");
        } catch (Exception e) {
            Log.d(this.fragment.logTag, bp.k("onDeleteItemException: ", e.getMessage()));
        }
    }

    /**
     * Delete callback for images. The count argument is read but unused. fileCount receives 0 only
     * when the adapter list is empty.
     */
    public static final class ImageDeleteCallback extends fd.g_2 implements ed.l_2 {
        public final SavedStatusFragment fragment;

        public ImageDeleteCallback(SavedStatusFragment savedStatusFragment) {
            super(1);
            this.fragment = savedStatusFragment;
        }

        @Override // ed.l_2
        public final Object a(Object obj) {
            ((Number) obj).intValue();
            FileAdapter fileAdapter = this.fragment.adapter;
            ArrayList<FileItem> items;
            boolean z = false;
            if (fileAdapter != null && (items = fileAdapter.items) != null && items.size() == 0) {
                z = true;
            }
            if (z) {
                this.fragment.getViewModel().fileCount.k(0);
            }
            return wc.j_2.a;
        }
    }

    /**
     * Delete callback for videos. The count is logged, and fileCount receives 0 only when the
     * adapter list is empty.
     */
    public static final class VideoDeleteCallback extends fd.g_2 implements ed.l_2 {
        public final SavedStatusFragment fragment;

        public VideoDeleteCallback(SavedStatusFragment savedStatusFragment) {
            super(1);
            this.fragment = savedStatusFragment;
        }

        @Override // ed.l_2
        public final Object a(Object obj) {
            DebugLog.log(bp.k("after delete size Videos ", Integer.valueOf(((Number) obj).intValue())));
            FileAdapter fileAdapter = this.fragment.adapter;
            ArrayList<FileItem> items;
            boolean z = false;
            if (fileAdapter != null && (items = fileAdapter.items) != null && items.size() == 0) {
                z = true;
            }
            if (z) {
                this.fragment.getViewModel().fileCount.k(0);
            }
            return wc.j_2.a;
        }
    }
}
