package app.statussaver.adapter;

import android.view.View;
import android.widget.Toast;

import saveit.whatsappstatussaver.whatsappsaver.R;

public final class ImageAlreadySavedClickListener implements View.OnClickListener {
    /**
     * Stateless, so one shared instance can serve every view. It shows a short toast
     * saying the item is already saved.
     */
    public static final ImageAlreadySavedClickListener INSTANCE = new ImageAlreadySavedClickListener();

    @Override
    public final void onClick(View it) {
        Toast.makeText(it.getContext(), it.getContext().getString(R.string.txt_already_saved), Toast.LENGTH_SHORT).show();
    }
}
