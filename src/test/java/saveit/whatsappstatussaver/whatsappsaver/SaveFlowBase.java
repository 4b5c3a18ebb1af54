package saveit.whatsappstatussaver.whatsappsaver;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;

import dialogs.StatusDialogsKt;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/**
 * The steps the rating, in-app prompt and ads tests share: WhatsApp's status folder with some images, a save
 * from the Images grid, a tap on a star.
 */
abstract class SaveFlowBase extends AppTest {

    /** WhatsApp installed, with these status images in its folder (listed in this order). */
    static void statusImages(String... names) throws IOException {
        install("com.whatsapp");
        File dir = statuses();
        for (int i = 0; i < names.length; i++) {
            file(dir, names[i], (i + 1) * 1_000_000L);
        }
    }

    /** Taps the save icon of the given row of the Images grid and lets the save's result (the tick) arrive. */
    static void saveImage(MainScreen activity, int row) {
        row(activity, R.id.rv_images, row).findViewById(R.id.tv_img_save).performClick();
        waitFor(() -> row(activity, R.id.rv_images, row).findViewById(R.id.tv_tic_already_saved).getVisibility() == View.VISIBLE);
        idleFor(1000);
    }

    /** The store reports the premium product bought (the billing's purchase callback). */
    static void purchasePremium(MainScreen activity) {
        activity.billingListener.onProductPurchased(activity.getString(R.string.topic_for_in_app), null);
        idleFor(100);
    }

    /** Touches the given star (1 to 5) of a rating bar, as a finger does. */
    static void tapStar(View bar, int star) {
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float x = bar.getPaddingLeft() + (star - 0.25f) * width / 5;
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A new day for a once-a-day dialog: the weekday it last showed on becomes another one. */
    static void lastShownAnotherDay(String key) {
        prefs().putInt2(key, StatusDialogsKt.getDayOfWeek() % 7 + 1);
    }
}
