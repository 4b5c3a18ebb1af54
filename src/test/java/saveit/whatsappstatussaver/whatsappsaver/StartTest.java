package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.ads.ui.PreferenceHelper;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;
import timber.log.Timber;

/** J1: the start. */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsTheSplashThenTheLanguageScreen() {
        MainScreen activity = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof KoinApp);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, Timber.treeCount());
        assertEquals(R.id.splash_screen, nav(activity).getCurrentDestination().getId());
        assertTrue(activity.findViewById(R.id.btnGetStarted).isShown());

        click(activity.getWindow().getDecorView(), R.id.btnGetStarted);
        idleFor(10_000);
        assertEquals(R.id.language_fragment, nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void laterRunGoesFromTheSplashToHome() {
        MainScreen activity = launchToHome();
        assertEquals(R.id.main_screen, nav(activity).getCurrentDestination().getId());
        assertTrue(PreferenceHelper.getInstance(activity).getBoolean("firstTime"));
    }
}
