/*
 * Tests the notification step on home's resume. With WhatsApp installed and storage granted before
 * each test, home either shows its first-time dialog or, if POST_NOTIFICATIONS is already held,
 * starts MyFileObserverService straight away. Allow in the dialog raises the system request.
 * answerPermission answers that request through onRequestPermissionsResult, and the result sets
 * preferences and then starts the watcher or opens the app's notification settings. Closing the
 * dialog sets dialogShowForFirstTime, which keeps it away on later resumes. Turning off
 * showNotification stops the watcher from starting.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import saveit.whatsappstatussaver.whatsappsaver.service.MyFileObserverService;
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/**
 * J4: on home's resume (WhatsApp installed, storage granted) the notification prompt: the first-time dialog on
 * API 33+ without POST_NOTIFICATIONS, the permission's result, then the watcher service starts.
 */
public class NotificationPromptTest extends AppTest {

    @Before
    public void whatsAppInstalledAndStorageGranted() {
        // Every test here needs the state in which home checks notifications: WhatsApp present and
        // storage access granted.
        whatsAppWithStorage();
    }

    @Test
    public void firstTimeDialogThenGrantStartsTheWatcher() {
        MainScreen activity = launchToHome();
        Dialog dialog = notificationDialog(activity);
        assertTrue(dialog.isShowing());
        // While the dialog is up, the watcher must not have started yet.
        assertNull(shadowOf(app).getNextStartedService());

        dialog.findViewById(R.id.btnAllowPermission).performClick();
        assertFalse(dialog.isShowing());
        // Allow closes the dialog and raises the system request, which is answered here as
        // granted.
        answerPermission(activity, true);

        assertTrue(prefs().getBoolean("showNotification"));
        assertTrue(prefs().getBoolean("notificationPermissionAllowed"));
        // Granting stores both showNotification and notificationPermissionAllowed and then starts
        // the watcher.
        assertWatcherStarted();
    }

    @Test
    public void denialOpensTheAppsNotificationSettings() {
        MainScreen activity = launchToHome();
        notificationDialog(activity).findViewById(R.id.btnAllowPermission).performClick();
        // Activities started before the answer are cleared, so the next one read is the one the
        // denial starts.
        shadowOf(app).clearNextStartedActivities();
        answerPermission(activity, false);

        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The settings screen is opened for this app through EXTRA_APP_PACKAGE.
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertFalse(prefs().getBoolean("notificationPermissionAllowed"));
        // A denial starts no watcher and leaves notificationPermissionAllowed false.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Closed once, the first-time dialog stays away on the next resume, and nothing starts. */
    @Test
    public void closedDialogIsNotShownAgain() {
        // The controller is kept so the same activity can be paused and resumed later.
        ActivityController<MainScreen> controller = startToHome(null);
        Dialog dialog = notificationDialog(controller.get());
        dialog.findViewById(R.id.btnCloseDailog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("dialogShowForFirstTime"));

        controller.pause().resume();
        idleFor(1_000);
        // The field still holds the old, closed dialog, so resuming built no new one.
        assertEquals(dialog, notificationDialog(controller.get()));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** With the permission already held the watcher starts at once; with notifications off, it doesn't. */
    @Test
    public void grantedStartsAtOnceAndSwitchedOffStartsNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<MainScreen> controller = startToHome(null);
        // The permission is already held, so the first-time dialog is never created and the field
        // stays null.
        assertNull(notificationDialog(controller.get()));
        assertWatcherStarted();

        prefs().putBoolean2("showNotification", false);
        // The start at launch is cleared first, so the check after resume sees only what the
        // resume started.
        shadowOf(app).clearStartedServices();
        controller.pause().resume();
        idleFor(1_000);
        // With showNotification false, resuming starts no service even though the permission is
        // held.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Home's first-time notification dialog (dialog_notification_permission), null until shown. */
    private static Dialog notificationDialog(MainScreen activity) {
        return ((HomeFragment) currentFragment(activity)).notificationDialog;
    }

    private void assertWatcherStarted() {
        // Reading the next started service also removes it from the shadow's queue, so each call
        // checks a fresh start.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyFileObserverService.class.getName(), service.getComponent().getClassName());
        // The watcher is started with EXTRA_PARCELABLE set to IntentAction.
        assertEquals("IntentAction", service.getStringExtra("EXTRA_PARCELABLE"));
    }

    /** The user answers the system's POST_NOTIFICATIONS request. */
    private void answerPermission(MainScreen activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Guards that the last request was for POST_NOTIFICATIONS before it is answered.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        if (grant) {
            // The permission is granted in the shadow before the callback, so a permission check
            // made inside the callback sees it as held.
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
        // 0 and -1 are PackageManager's PERMISSION_GRANTED and PERMISSION_DENIED; the request code
        // is passed back unchanged so the activity matches it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {grant ? 0 : -1});
        idleFor(100);
    }
}
