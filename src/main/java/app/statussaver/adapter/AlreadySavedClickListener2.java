package app.statussaver.adapter;

import android.view.View;
import android.widget.Toast;

import saveit.whatsappstatussaver.whatsappsaver.R;

public final class AlreadySavedClickListener2 implements View.OnClickListener {
    /**
     * Stateless, so one shared instance can serve every view. It shows a short toast (length 0)
     * saying the item is already saved.
     */
    public static final AlreadySavedClickListener2 INSTANCE = new AlreadySavedClickListener2();

    @Override
    public final void onClick(View it) {
        int viewType = ImagesViewHolder.VIEW_TYPE_IMAGE;
        Toast.makeText(it.getContext(), it.getContext().getString(R.string.txt_already_saved), 0).show();
    }
}
