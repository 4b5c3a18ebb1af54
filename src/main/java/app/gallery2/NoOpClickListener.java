package app.gallery2;

import android.view.View;

import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment;

/**
 * No-operation click listener used as a placeholder when no action is needed.
 */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * The listener holds no state, so this one shared instance serves every view.
     */
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public void onClick(View v) {
        int i = HomeFragment.INITIAL_TAB_INDEX;
    }
}
