/*
 * Click handler with two actions chosen by type: 0 saves the currently shown gallery file and any
 * other value shares text from SettingsFragment. For type 0 the file list is checked first. Then,
 * on API 29 and below, the save goes through StatusDialogsKt.checkStoragePermission with a
 * BooleanViewCallback that saves only on true. On API 30 and above, saveCurrentFile is called
 * directly. The owner must be a GalleryFullscreenFragment for type 0 and a SettingsFragment
 * otherwise.
 */
package app.gallery;

import timber.log.Timber;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import databinding.GalleryBinding;

import dialogs.StatusDialogsKt;

import extensions.FragmentExtensions;

import java.util.ArrayList;

import app.gallery2.SettingsFragment;

import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;
import saveit.whatsappstatussaver.whatsappsaver.sliderImage.GalleryFullscreenFragment;

public final class SaveImageClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment owner;

    public SaveImageClickListener(Fragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Fragment owner = this.owner;
        switch (type) {
            case 0:
                GalleryFullscreenFragment galleryFullscreenFragment = (GalleryFullscreenFragment) owner;
                int galleryPosition = GalleryFullscreenFragment.defaultPosition;
                Intrinsics.checkNotNullParameter(galleryFullscreenFragment, "this$0");
                Timber.tag("tab_A_save_full_img").d("tab activity user save Full image");
                ArrayList<FileModel> arrayList = galleryFullscreenFragment.imageFiles;
                // A null list, or a selectedPosition past the list size, shows an error toast.
                // Example: with 3 files, position 4 fails and position 3 passes.
                if (arrayList == null || arrayList.size() < galleryFullscreenFragment.selectedPosition) {
                    GalleryBinding binding = galleryFullscreenFragment.binding;
                    // The toast context comes from the binding's root view. It stays null when the
                    // binding or its root is missing.
                    Context context = null;
                    if (binding != null) {
                        View rootView = binding.root;
                        if (rootView != null) {
                            context = rootView.getContext();
                        }
                    }
                    Toast.makeText(context, galleryFullscreenFragment.getString(R.string.error_found), 1).show();
                    return;
                }
                // Storage permission is asked for only up to API 29; above that the save proceeds
                // at once.
                boolean needsPermission = true;
                if (Build.VERSION.SDK_INT > 29) {
                    needsPermission = false;
                }
                if (needsPermission) {
                    FragmentActivity activity = galleryFullscreenFragment.getActivity();
                    // When getActivity() is null, the click does nothing.
                    if (activity != null) {
                        // The save is deferred to the permission callback, which keeps the same
                        // clicked view.
                        StatusDialogsKt.checkStoragePermission(activity, new BooleanViewCallback(galleryFullscreenFragment, view));
                        return;
                    }
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(view, "it");
                galleryFullscreenFragment.saveCurrentFile(view);
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                int settingsState = SettingsFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                try {
                    // Shares an empty string, and any exception is swallowed.
                    FragmentExtensions.shareText(settingsFragment, "");
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
