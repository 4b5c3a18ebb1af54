/*
 * A single shared instance of the player UI callback; its I() body only reads the activity's
 * Companion and has no other effect.
 */
package app.player;

import saveit.whatsappstatussaver.whatsappsaver.view.VideoPlayerActivity;

public final class PlayerVisibilityListener implements com.google.android.exoplayer2.ui.b_2.d_2 {
    public static final PlayerVisibilityListener INSTANCE = new PlayerVisibilityListener();

    @Override // com.google.android.exoplayer2.ui.b_2.d_2
    public final void I() {
        VideoPlayerActivity.Companion companion = VideoPlayerActivity.Companion;
    }
}
