/*
 * Holds the views of one video row, looked up once by id from the inflated item view and kept in
 * public fields for the listeners and save steps in this package. The save steps take the save
 * button's context and set the already-saved icon, and VideoTickClickListener reads tickButton's
 * visibility. Each of the nine lookups is checked, so a layout missing any id fails while the
 * holder is built, not later during binding or a click.
 */
package app.statussaver.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import saveit.whatsappstatussaver.whatsappsaver.R;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_VIDEO = 0;
    public ImageView thumbnailView;
    public ImageView shareButton;
    public ImageView saveButton;
    public ImageView playButton;
    public ImageView deleteButton;
    public ImageView tickButton;
    public ConstraintLayout tickLayout;
    public CardView rootCard;
    public ImageView alreadySavedIcon;

    public VideoViewHolder(View view) {
        super(view);

        View findViewById = view.findViewById(R.id.vid_view);
        // checkNotNullExpressionValue throws NullPointerException naming the failed lookup when
        // the id is missing; a view of another type throws ClassCastException on the cast below.
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.vid_view)");
        this.thumbnailView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_vid_share);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tv_vid_share)");
        this.shareButton = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_vid_save);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tv_vid_save)");
        this.saveButton = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.iv_play_vid);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.iv_play_vid)");
        this.playButton = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.tv_vid_del);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.tv_vid_del)");
        this.deleteButton = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(R.id.ic_icon_tickCV2);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.ic_icon_tickCV2)");
        this.tickButton = (ImageView) findViewById6;
        View findViewById7 = view.findViewById(R.id.ic_icon_tick_CV);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.ic_icon_tick_CV)");
        this.tickLayout = (ConstraintLayout) findViewById7;
        View findViewById8 = view.findViewById(R.id.rootElementVid);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.rootElementVid)");
        // The row's root card is kept as a CardView, so that id must belong to a CardView in the
        // layout, or the cast fails here.
        this.rootCard = (CardView) findViewById8;
        View findViewById9 = view.findViewById(R.id.tv_vid_already_saved);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.tv_vid_already_saved)");
        this.alreadySavedIcon = (ImageView) findViewById9;
    }
}
