package saveit.whatsappstatussaver.whatsappsaver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.time.Duration;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.ui.PreferenceHelper;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/**
 * Base of the app's tests: each test starts the app as the manifest joins it (KoinApp, MainScreen). Koin and the
 * preference store are process-wide singletons, so each test starts with fresh ones.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void resetSingletons() {
        PreferenceHelper.instance = null;
        installProviders();
    }

    /**
     * The platform creates the manifest's content providers when the app starts; Robolectric leaves that to the
     * test. TedPermission's provider holds the context the app reads, the lifecycle one starts ProcessLifecycleOwner.
     */
    static void installProviders() {
        Robolectric.setupContentProvider(TedPermissionProvider.class, "saveit.whatsappstatussaver.whatsappsaver.tedpermissionprovider");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "saveit.whatsappstatussaver.whatsappsaver.lifecycle-process");
    }

    @After
    public void stopKoin() {
        DefaultContextExtKt.stopKoin();
        PreferenceHelper.instance = null;
    }

    /** Runs the main looper's clock forward, letting posted delays run. */
    protected static void idleFor(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    protected static MainScreen launch() {
        ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Launches the app and goes through the splash the way a user does on a first run. */
    protected static MainScreen launchToHome() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        prefs.putBoolean2("LanguageDisplayed", true);
        prefs.putBoolean2("FirstTimeDisplayedNew", true);
        MainScreen activity = launch();
        idleFor(12_000);
        return activity;
    }

    protected static NavController nav(MainScreen activity) {
        return Navigation.findNavController(activity, R.id.my_nav_host_fragment);
    }

    protected static Fragment currentFragment(MainScreen activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected static void click(View root, int id) {
        View v = root.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
