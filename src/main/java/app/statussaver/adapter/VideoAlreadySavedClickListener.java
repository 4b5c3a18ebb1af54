/*
 * Click listener that shows a short already-saved toast; it keeps no state, so one shared instance
 * is enough.
 */
package app.statussaver.adapter;

import android.view.View;
import android.widget.Toast;

import saveit.whatsappstatussaver.whatsappsaver.R;

public final class VideoAlreadySavedClickListener implements View.OnClickListener {
    public static final VideoAlreadySavedClickListener instance = new VideoAlreadySavedClickListener();


    @Override
    public final void onClick(View view) {
        Toast.makeText(view.getContext(), view.getContext().getString(R.string.txt_already_saved), Toast.LENGTH_SHORT).show();
    }
}
