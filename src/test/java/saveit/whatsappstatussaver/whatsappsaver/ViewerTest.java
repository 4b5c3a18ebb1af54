package saveit.whatsappstatussaver.whatsappsaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/**
 * The viewers' tests: statuses of an installed WhatsApp and saved files, opened from home, which goes to the
 * background while a viewer shows and comes back with its result.
 */
public abstract class ViewerTest extends AppTest {
    ActivityController<MainScreen> home;

    @Before
    public void whatsAppInstalled() {
        whatsAppWithStorage();
    }

    /** The app from its start to home, on the given tab of the status page (0 images, 1 videos, 2 saved). */
    MainScreen homeOnTab(int tab) {
        home = startToHome(null);
        showTab(home.get(), tab);
        return home.get();
    }

    /** What an app that receives a shared Uri learns of it from the app's FileProvider: name and size. */
    static String nameAndSize(Uri uri) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            c.moveToFirst();
            return c.getString(c.getColumnIndexOrThrow("_display_name")) + " " + c.getLong(c.getColumnIndexOrThrow("_size"));
        }
    }

    /** Starts the viewer the home screen asked for, the home screen going to the background. */
    <T extends Activity> ActivityController<T> openViewer(Class<T> viewer) {
        ShadowActivity.IntentForResult started = shadowOf(home.get()).peekNextStartedActivityForResult();
        home.pause().stop();
        ActivityController<T> controller = Robolectric.buildActivity(viewer, started.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The viewer has finished: its result goes back to the home screen, which comes to the front again. */
    void backHome(Activity viewer) {
        ShadowActivity.IntentForResult started = shadowOf(home.get()).getNextStartedActivityForResult();
        shadowOf(home.get()).receiveResult(started.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        home.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
