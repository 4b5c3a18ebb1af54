/*
 * Tests app start. A first run shows the splash, and Get Started leads to the language screen. A
 * later run, with "LanguageDisplayed" and "FirstTimeDisplayedNew" set, goes from the splash to
 * home, and it still does so when it is stopped on the splash and then resumed.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ads.ui.PreferenceHelper;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;
import timber.log.Timber;

/** J1: the start. */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsTheSplashThenTheLanguageScreen() {
        MainScreen activity = launch();
        // Start-up has set the application class, forced night mode off and planted exactly one
        // Timber tree.
        assertTrue(RuntimeEnvironment.getApplication() instanceof KoinApp);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, Timber.treeCount());
        assertEquals(R.id.splash_screen, nav(activity).getCurrentDestination().getId());
        assertTrue(activity.findViewById(R.id.btnGetStarted).isShown());

        click(activity.getWindow().getDecorView(), R.id.btnGetStarted);
        // Ten seconds of looper time let the navigation after the button finish.
        idleFor(10_000);
        assertEquals(R.id.language_fragment, nav(activity).getCurrentDestination().getId());
    }

    /** Sent to the background on the splash: on return it waits again, then goes home once. */
    @Test
    public void laterRunStoppedOnTheSplashGoesHomeOnReturn() {
        prefs().putBoolean2("LanguageDisplayed", true);
        prefs().putBoolean2("FirstTimeDisplayedNew", true);
        // setup() runs the whole create, start and resume sequence before the activity is sent to
        // the background.
        ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
        idleFor(1_000);
        controller.pause().stop();
        controller.restart().resume();
        // Twelve seconds cover the renewed splash wait after the resume. The activity must land on
        // home and not be finishing.
        idleFor(12_000);
        assertEquals(R.id.main_screen, nav(controller.get()).getCurrentDestination().getId());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void laterRunGoesFromTheSplashToHome() {
        MainScreen activity = launchToHome();
        assertEquals(R.id.main_screen, nav(activity).getCurrentDestination().getId());
        // Reaching home has stored "firstTime" as true.
        assertTrue(PreferenceHelper.getInstance(activity).getBoolean("firstTime"));
    }
}
