/*
 * Tests the first-run language screen that Get Started leads to. Picking a row stores its code
 * under selectedLanguage, applies it to both the activity's and the application's configuration,
 * marks LanguageDisplayed and moves to home. Later starts then go from the splash screen straight
 * to home. A device language missing from the list preselects English, and back finishes the
 * activity without marking the screen as shown. Each test restores the JVM-wide default Locale
 * afterwards.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import androidx.navigation.NavBackStackEntry;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads.ui.PreferenceHelper;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** J2: the language screen of a first run. */
public class LanguageTest extends AppTest {

    /**
     * Captured when the test instance is created, before any language is applied, so restoreLocale
     * can put it back.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Locale's default is shared across the JVM, so a language applied by one test would
        // otherwise carry into the next.
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void pickedLanguageIsStoredAppliedAndHomeFollows() {
        MainScreen activity = toLanguageScreen();
        assertTrue(activity.findViewById(R.id.frameLayout8).isShown());
        // Row 0 is English, which the other test shows is also the fallback choice.
        assertTrue(checked(activity, 0));

        languageRow(activity, 2).performClick();
        // Allows a second for the language to be applied and for navigation to finish before the
        // checks.
        idleFor(1_000);
        PreferenceHelper prefs = PreferenceHelper.getInstance(activity);
        assertEquals("es", prefs.getString("selectedLanguage"));
        assertEquals("es", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The application's resources are checked as well as the activity's, so strings loaded
        // outside this activity also use Spanish.
        assertEquals("es", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(prefs.getBoolean("LanguageDisplayed"));
        assertEquals(R.id.main_screen, nav(activity).getCurrentDestination().getId());
        NavBackStackEntry previous = nav(activity).getPreviousBackStackEntry();
        // Home must not sit directly above the language screen in the back stack, so back from
        // home never returns to the picker.
        assertTrue(previous == null || previous.getDestination().getId() != R.id.language_fragment);

        // the next start goes from the splash to home, without the language screen
        MainScreen next = launch();
        // Because LanguageDisplayed is set, the Get Started button is not shown on this start.
        assertFalse(next.findViewById(R.id.btnGetStarted).isShown());
        // Twelve seconds covers the splash screen's wait before home appears.
        idleFor(12_000);
        assertEquals(R.id.main_screen, nav(next).getCurrentDestination().getId());
    }

    /** A device language the list lacks preselects English; back leaves the app. */
    @Test
    @Config(qualifiers = "ja")
    public void unlistedDeviceLanguagePreselectsEnglishAndBackLeaves() {
        MainScreen activity = toLanguageScreen();
        assertEquals("ja", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Even without a tap, the fallback code en is already stored for the unlisted ja locale.
        assertEquals("en", PreferenceHelper.getInstance(activity).getString("selectedLanguage"));
        assertTrue(checked(activity, 0));
        assertFalse(checked(activity, 1));

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        // Leaving by back does not mark the screen as displayed.
        assertFalse(PreferenceHelper.getInstance(activity).getBoolean("LanguageDisplayed"));
    }

    private static MainScreen toLanguageScreen() {
        MainScreen activity = launch();
        click(activity.getWindow().getDecorView(), R.id.btnGetStarted);
        // Ten seconds covers the splash screen before the language fragment becomes the current
        // destination.
        idleFor(10_000);
        assertEquals(R.id.language_fragment, nav(activity).getCurrentDestination().getId());
        return activity;
    }

    private static View languageRow(MainScreen activity, int position) {
        ((RecyclerView) activity.findViewById(R.id.languageList)).scrollToPosition(position);
        idleFor(100);
        return row(activity, R.id.languageList, position);
    }

    private static boolean checked(MainScreen activity, int position) {
        // A row counts as picked when its RadioButton languageSelected is checked.
        return ((RadioButton) languageRow(activity, position).findViewById(R.id.languageSelected)).isChecked();
    }
}
