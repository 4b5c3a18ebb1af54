/*
 * Debounces rating changes: each change posts a new task 500 ms out and removes the one still
 * waiting, so only a rating held for half a second is submitted.
 */
package dialogs;

import android.app.Activity;
import android.os.Handler;

import saveit.whatsappstatussaver.whatsappsaver.view.customviews.CustomRatingView;
import timber.log.Timber;
/**
 * On every rating change it re-posts a debounced {@link RatingSubmitTask}.
 */
public final class RatingChangeListener implements CustomRatingView.OnRatingChangeListener {
    public final Handler handler;
    public final Activity activity;
    private RatingSubmitTask pendingTask;

    public RatingChangeListener(Handler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(float rating) {
        Handler handler = this.handler;
        Activity activity = this.activity;
        Timber.d("RatingBarChanged");
        try {
            RatingSubmitTask task = new RatingSubmitTask(rating, activity);
            // Example: changes at 0 ms and 300 ms; the first task is removed, and only the second
            // runs, at about 800 ms.
            if (pendingTask != null) {
                handler.removeCallbacks(pendingTask);
            }
            pendingTask = task;
            handler.postDelayed(task, 500L);
        } catch (Exception exception) {
            // ignored
        }
    }
}
