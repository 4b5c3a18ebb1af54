/*
 * Holds the views of one image row, looked up once by id from the inflated item view, so the
 * listeners and save steps in this package can reach them through public fields. The save steps
 * use the save button's context and set the already-saved icon, and ImageTickClickListener reads
 * tickButton's visibility to decide whether a tick click counts.
 */
package app.statussaver.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import saveit.whatsappstatussaver.whatsappsaver.R;

public final class ImagesViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_IMAGE = 0;
    public ImageView thumbnailView;
    public ImageView shareButton;
    public ImageView saveButton;
    public ImageView deleteButton;
    public ConstraintLayout tickLayout;
    public ImageView tickButton;
    public ImageView alreadySavedIcon;

    public ImagesViewHolder(View view) {
        super(view);

        View findViewById = view.findViewById(R.id.iv_main_photo);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.iv_main_photo)");
        this.thumbnailView = (ImageView) findViewById;
        // These two lookups have no null check, so a layout without either id leaves the field
        // null instead of failing here.
        this.shareButton = (ImageView) view.findViewById(R.id.tv_img_share);
        this.saveButton = (ImageView) view.findViewById(R.id.tv_img_save);
        View findViewById2 = view.findViewById(R.id.tv_img_del);
        // checkNotNull throws NullPointerException at construction when the id is missing, so a
        // wrong layout fails at once; a view of another type throws ClassCastException on the
        // cast.
        Intrinsics.checkNotNull(findViewById2);
        this.deleteButton = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.ic_icon_tick);
        Intrinsics.checkNotNull(findViewById3);
        this.tickLayout = (ConstraintLayout) findViewById3;
        View findViewById4 = view.findViewById(R.id.ic_icon_tick2);
        Intrinsics.checkNotNull(findViewById4);
        this.tickButton = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.tv_tic_already_saved);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.tv_tic_already_saved)");
        this.alreadySavedIcon = (ImageView) findViewById5;
    }
}
