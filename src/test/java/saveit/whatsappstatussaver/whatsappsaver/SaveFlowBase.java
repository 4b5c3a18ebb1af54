package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.ads.ui.PreferenceHelper;
import dialogs.StatusDialogsKt;
import saveit.whatsappstatussaver.whatsappsaver.Utils.AppOpenManager;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/**
 * The steps the rating, in-app prompt and ads tests share: WhatsApp's status folder with some images, a save
 * from the Images grid, a tap on a star. The app keeps the waiting interstitial and its dialogs in static fields;
 * a new process starts with none, so each test does too.
 */
abstract class SaveFlowBase extends AppTest {

    @Before
    @After
    public void newProcessStatics() {
        MainScreen.adController = null;
        MainScreen.sessionActive = false;
        AppOpenManager.isShowingAd = false;
        StatusDialogsKt.ratingDialog = null;
        StatusDialogsKt.inAppDialog = null;
    }

    /** WhatsApp installed, with these status images in its folder. */
    static void statusImages(String... names) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        dir.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(new byte[] {1, 2, 3});
            }
        }
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static PreferenceHelper prefs() {
        return PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Taps the save icon of the given row of the Images grid and lets the save's result arrive. */
    static void saveImage(MainScreen activity, int row) {
        RecyclerView grid = activity.findViewById(R.id.rv_images);
        View item = grid.getChildAt(row);
        assertNotNull("row " + row + " of the Images grid", item);
        item.findViewById(R.id.tv_img_save).performClick();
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
