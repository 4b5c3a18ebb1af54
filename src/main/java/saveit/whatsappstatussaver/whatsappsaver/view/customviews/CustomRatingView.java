package saveit.whatsappstatussaver.whatsappsaver.view.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Five-star rating view of the rating dialogs (rating_bottom_sheet, rating_dialog_2). Whole stars
 * only; every change of the rating is passed to the star-change listener.
 */
public class CustomRatingView extends AppCompatRatingBar {

    /** Told the new rating (1 to 5 stars) each time it changes. */
    public interface OnRatingChangeListener {
        void onRatingChanged(float rating);
    }

    public CustomRatingView(Context context) {
        this(context, null);
    }

    public CustomRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(1f);
        setIsIndicator(false);
    }

    public void setOnStarChangeListener(OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(listener == null ? null
                : (ratingBar, rating, fromUser) -> listener.onRatingChanged(rating));
    }
}
