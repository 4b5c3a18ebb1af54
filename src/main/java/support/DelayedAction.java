package support;

import android.app.Activity;

import app.statusscreen.images.ImagesFragment;

/**
 * Posted 600 ms after the Images list was refreshed or handed a new list: stops the swipe-refresh
 * spinner while the activity is alive (as RefreshRunnable does for the Videos tab). The second
 * argument is not read.
 */
public final class DelayedAction implements Runnable {
    private final ImagesFragment fragment;

    public DelayedAction(ImagesFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            fragment.getSwipeRefreshLayout().setRefreshing(false);
        }
    }
}
