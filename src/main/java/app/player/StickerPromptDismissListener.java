/*
 * Click handler that closes the sticker prompt activity it holds; it keeps no other state.
 */
package app.player;

import android.view.View;

import f8.bp;

import saveit.whatsappstatussaver.whatsappsaver.view.StickerPromptActivity;

public final class StickerPromptDismissListener implements View.OnClickListener {
    public final StickerPromptActivity activity;

    public StickerPromptDismissListener(StickerPromptActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StickerPromptActivity activity = this.activity;
        int initialIndex = StickerPromptActivity.INITIAL_INDEX;
        bp.g(activity, "this$0");
        // Finishing removes this screen and returns to the activity beneath it.
        activity.finish();
    }
}
