package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.ads.ui.PreferenceHelper;
import saveit.whatsappstatussaver.whatsappsaver.service.MyFileObserverService;
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/**
 * J4: on home's resume (WhatsApp installed, storage granted) the notification prompt: the first-time dialog on
 * API 33+ without POST_NOTIFICATIONS, the permission's result, then the watcher service starts.
 */
public class NotificationPromptTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void whatsAppInstalledAndStorageGranted() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void firstTimeDialogThenGrantStartsTheWatcher() {
        MainScreen activity = launchToHome();
        Dialog dialog = notificationDialog(activity);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedService());

        dialog.findViewById(R.id.btnAllowPermission).performClick();
        assertFalse(dialog.isShowing());
        answerPermission(activity, true);

        PreferenceHelper prefs = PreferenceHelper.getInstance(app);
        assertTrue(prefs.getBoolean("showNotification"));
        assertTrue(prefs.getBoolean("notificationPermissionAllowed"));
        assertWatcherStarted();
    }

    @Test
    public void denialOpensTheAppsNotificationSettings() {
        MainScreen activity = launchToHome();
        notificationDialog(activity).findViewById(R.id.btnAllowPermission).performClick();
        shadowOf(app).clearNextStartedActivities();
        answerPermission(activity, false);

        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertFalse(PreferenceHelper.getInstance(app).getBoolean("notificationPermissionAllowed"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Closed once, the first-time dialog stays away on the next resume, and nothing starts. */
    @Test
    public void closedDialogIsNotShownAgain() {
        ActivityController<MainScreen> controller = startToHome();
        Dialog dialog = notificationDialog(controller.get());
        dialog.findViewById(R.id.btnCloseDailog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceHelper.getInstance(app).getBoolean("dialogShowForFirstTime"));

        controller.pause().resume();
        idleFor(1_000);
        assertEquals(dialog, notificationDialog(controller.get()));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** With the permission already held the watcher starts at once; with notifications off, it doesn't. */
    @Test
    public void grantedStartsAtOnceAndSwitchedOffStartsNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<MainScreen> controller = startToHome();
        assertNull(notificationDialog(controller.get()));
        assertWatcherStarted();

        PreferenceHelper.getInstance(app).putBoolean2("showNotification", false);
        shadowOf(app).clearStartedServices();
        controller.pause().resume();
        idleFor(1_000);
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Home's first-time notification dialog (dialog_notification_permission), null until shown. */
    private static Dialog notificationDialog(MainScreen activity) {
        return ((HomeFragment) currentFragment(activity)).notificationDialog;
    }

    private void assertWatcherStarted() {
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyFileObserverService.class.getName(), service.getComponent().getClassName());
        assertEquals("IntentAction", service.getStringExtra("EXTRA_PARCELABLE"));
    }

    /** The user answers the system's POST_NOTIFICATIONS request. */
    private void answerPermission(MainScreen activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {grant ? 0 : -1});
        idleFor(100);
    }

    /** launchToHome, keeping the controller to pause and resume the activity. */
    private ActivityController<MainScreen> startToHome() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(app);
        prefs.putBoolean2("LanguageDisplayed", true);
        prefs.putBoolean2("FirstTimeDisplayedNew", true);
        ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
        idleFor(12_000);
        return controller;
    }
}
