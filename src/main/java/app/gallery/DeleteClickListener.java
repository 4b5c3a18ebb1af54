/*
 * Click handler for two screens, chosen by type: 0 deletes the current gallery image and any other
 * value opens the settings help link. For type 0 on API 30 and above, the selected FileModel's
 * file goes straight to deleteImageFile. On older APIs, or when that direct path throws, a
 * confirmation dialog is inflated and shown instead. Its yes card runs DialogClickListener and its
 * no card runs DialogDismissClickListener type 0.
 */
package app.gallery;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import app.ads.ui.DialogClickListener;

import java.io.File;
import java.util.ArrayList;

import app.gallery2.SettingsFragment;

import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;
import saveit.whatsappstatussaver.whatsappsaver.sliderImage.GalleryFullscreenFragment;

public final class DeleteClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Cast in onClick to GalleryFullscreenFragment for type 0 and to SettingsFragment otherwise. A
     * mismatch throws ClassCastException, because the cast happens before any try block.
     */
    public final Fragment owner;

    public DeleteClickListener(Fragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Fragment owner = this.owner;
        // Stays null until the dialog path picks an inflater.
        LayoutInflater layoutInflater = null;
        switch (type) {
            case 0:
                GalleryFullscreenFragment galleryFullscreenFragment = (GalleryFullscreenFragment) owner;
                int galleryPosition = GalleryFullscreenFragment.defaultPosition;
                Intrinsics.checkNotNullParameter(galleryFullscreenFragment, "this$0");
                try {
                    ArrayList<FileModel> arrayList = galleryFullscreenFragment.imageFiles;
                    // A null list skips the direct deletion and goes straight to the dialog.
                    if (arrayList != null) {
                        Integer valueOf = arrayList.size();
                        Intrinsics.checkNotNull(valueOf);
                        int selectedPosition = galleryFullscreenFragment.selectedPosition;
                        // Example: with 3 files, selectedPosition 4 fails this test and leads to
                        // the dialog, while position 2 tries the direct deletion.
                        if (valueOf.intValue() >= selectedPosition) {
                            try {
                                // The return skips the dialog on success. Any exception in this
                                // block is caught just below and falls through to the dialog,
                                // including one from get, or from checkNotNull when the file is
                                // null.
                                if (Build.VERSION.SDK_INT >= 30) {
                                    ArrayList<FileModel> arrayList2 = galleryFullscreenFragment.imageFiles;
                                    FileModel fileModel;
                                    File file;
                                    if (arrayList2 != null && (fileModel = arrayList2.get(selectedPosition)) != null) {
                                        file = fileModel.getName();
                                    } else {
                                        file = null;
                                    }
                                    Intrinsics.checkNotNull(file);
                                    galleryFullscreenFragment.deleteImageFile(file);
                                    return;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    // Reached below API 30, when the list is null or too short, or after the
                    // direct deletion threw.
                    AlertDialog.Builder builder = new AlertDialog.Builder(galleryFullscreenFragment.getContext());
                    LayoutInflater layoutInflater2 = galleryFullscreenFragment.getLayoutInflater();
                    // Falls back to onGetLayoutInflater(null) when getLayoutInflater returns null.
                    if (layoutInflater2 != null) {
                        layoutInflater = layoutInflater2;
                    } else {
                        layoutInflater = galleryFullscreenFragment.onGetLayoutInflater(null);
                    }
                    Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                    // Inflated with a null parent; the AlertDialog takes the view through setView
                    // below.
                    View inflate = layoutInflater.inflate(R.layout.dialog, null);
                    View findViewById = inflate.findViewById(R.id.cv_btn_yes);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "dialogView.findViewById(R.id.cv_btn_yes)");
                    final CardView cardView = (CardView) findViewById;
                    View findViewById2 = inflate.findViewById(R.id.cv_btn_no);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "dialogView.findViewById(R.id.cv_btn_no)");
                    final CardView cardView2 = (CardView) findViewById2;
                    View findViewById3 = inflate.findViewById(R.id.tv_confirm_to_del);
                    Intrinsics.checkNotNullExpressionValue(findViewById3, "dialogView.findViewById(R.id.tv_confirm_to_del)");
                    ((TextView) findViewById3).setText(galleryFullscreenFragment.getString(R.string.delete_image_text_file));
                    builder.setView(inflate);
                    final AlertDialog create = builder.create();
                    if (create != null) {
                        create.show();
                    }
                    // The yes card gets the fragment and this dialog. The no card's listener, type
                    // 0, only dismisses the dialog.
                    cardView.setOnClickListener(new DialogClickListener(galleryFullscreenFragment, create));
                    cardView2.setOnClickListener(new DialogDismissClickListener(create, 0));
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                int settingsState = SettingsFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                try {
                    // Opens helpUrl with ACTION_VIEW. Any exception, such as no app able to view
                    // the link, is swallowed.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(settingsFragment.helpUrl));
                    settingsFragment.startActivity(intent);
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
