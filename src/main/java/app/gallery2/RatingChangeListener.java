/*
 * Debounces rating changes from a custom rating view. Each change cancels the previous pending
 * RateStarRunnable on the same handler and posts a new one 500 ms later, so only the last rating
 * in a quick burst reaches the fragment.
 */
package app.gallery2;

import android.os.Handler;

import timber.log.Timber;
import saveit.whatsappstatussaver.whatsappsaver.view.customviews.CustomRatingView;
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment;

public final class RatingChangeListener implements CustomRatingView.OnRatingChangeListener {
   public final Handler handler;
   public final HomeFragment fragment;
   /** The last posted runnable, removed by the next change before it runs. */
   private RateStarRunnable pendingRunnable;

   public RatingChangeListener(Handler handler, HomeFragment fragment) {
      this.handler = handler;
      this.fragment = fragment;
   }

   @Override
   public final void onRatingChanged(float rating) {
      Handler handler = this.handler;
      HomeFragment fragment = this.fragment;
      int tabIndex = HomeFragment.INITIAL_TAB_INDEX;
      Timber.d("RatingBarChanged");

      try {
         // The runnable captures this change's rating. Moving from 2 to 4 stars within 500 ms
         // delivers only 4.
         RateStarRunnable runnable = new RateStarRunnable(rating, fragment);
         if (pendingRunnable != null) {
            // Only the one runnable this listener posted last is removed. Tasks posted by others
            // stay queued.
            handler.removeCallbacks(pendingRunnable);
         }
         pendingRunnable = runnable;
         // Any exception here is swallowed, so the change may be lost without notice.
         handler.postDelayed(runnable, 500L);
      } catch (Exception e) {
      }

   }
}
