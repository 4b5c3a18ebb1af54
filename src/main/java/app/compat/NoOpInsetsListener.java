/*
 * A single shared listener that passes insets through unchanged, for use wherever a listener must
 * be supplied but the insets should stay as they are.
 */
package app.compat;

import android.view.View;

import java.util.WeakHashMap;

public final class NoOpInsetsListener implements InsetsListener {

    public static final NoOpInsetsListener INSTANCE = new NoOpInsetsListener();

    // Hands the insets back unchanged.
    @Override
    public final InsetsData onApply(InsetsData insetsCompat) {
        WeakHashMap<View, ViewAnimator> animators = ViewSupport.viewAnimators;
        return insetsCompat;
    }
}
