/*
 * Tests the file-observer service: started through its launcher intent, it watches the status
 * folder of the chosen source under a foreground notification. A new file in that folder leads to
 * a "NewStatusUpdated" broadcast, and for media files to a new-status notification that opens the
 * matching tab. The close action on the running notification stops the service and its poller
 * thread, clears the showNotification pref and unchecks the settings switch, at once or when the
 * app returns from the background. A restart with a null intent returns START_STICKY and observes
 * again. newFile waits on the broadcast because the observer reports on its own thread.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.tabs.TabLayout;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import saveit.whatsappstatussaver.whatsappsaver.service.MyFileObserverService;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** J15: the watcher service and its notifications. */
public class WatcherTest extends AppTest {

    @Before
    public void notificationsAllowed() {
        // Notifications may only be posted with this permission, so each test grants it first.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private boolean broadcastSent(String action) {
        // True if any broadcast sent so far in the test had the action.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) return true;
        }
        return false;
    }

    private Notification newStatusNotification(MyFileObserverService service) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // The new-status notification is looked up under the notifier's serviceNotificationId; it
        // is null when none was posted.
        return shadowOf(nm).getNotification(service.getNotifier().serviceNotificationId);
    }

    /** Creates a file in the watched folder and waits for the observer's event (delivered on its own thread). */
    private void newFile(File folder, String name) throws Exception {
        // createNewFile returns false if the file already exists, so each name must be new to the
        // folder.
        assertTrue(new File(folder, name).createNewFile());
        assertTrue(waitFor(() -> broadcastSent("NewStatusUpdated")));
        // The static lastChangedFile holds the name of the file the observer last reported.
        assertEquals(name, MyFileObserverService.lastChangedFile);
    }

    @Test
    public void newStatusFileNotifiesAndTheTapOpensItsTab() throws Exception {
        // The stored value 3 is paired with the folder created next, and the check on folderPath
        // ties the observer to that folder.
        prefs().putInt2("defaultWhatsapp", 3);
        File folder = folder("Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses");
        ServiceController<MyFileObserverService> controller =
                SettingsTest.run(null, MyFileObserverService.launcher.createIntent(app));
        MyFileObserverService service = controller.get();
        assertEquals(folder.getAbsolutePath(), service.folderObserver.folderPath);
        // The foreground notification is posted from the start.
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        newFile(folder, "clip.mp4");
        assertTrue(waitFor(() -> newStatusNotification(service) != null));
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle(); // the thumbnail task the observer's thread posted
        Notification notification = newStatusNotification(service);
        assertEquals(app.getString(R.string.new_status_just_received), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The custom layout is inflated from contentView: for a .mp4 the video icon holder is
        // visible and the image one invisible.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.notif_icon_holder_Video).getVisibility());
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.notif_icon_holder_image).getVisibility());

        // The tap's saved intent starts home on tab 1, the videos tab.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        MainScreen activity = startToHome(tap).get();
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.bottom_navigation_ex_home)).getSelectedTabPosition());
    }

    /** A .nomedia file refreshes the lists but posts no new-status notification. */
    @Test
    public void nomediaFilePostsNoNotification() throws Exception {
        File folder = folder(SettingsTest.WHATSAPP);
        ServiceController<MyFileObserverService> controller =
                SettingsTest.run(null, MyFileObserverService.launcher.createIntent(app));
        newFile(folder, ".nomedia");
        controller.destroy();
        // A .nomedia file sent the broadcast (checked in newFile) but left no new-status
        // notification.
        assertNull(newStatusNotification(controller.get()));
    }

    @Test
    public void closeActionStopsTheWatcherAndUnchecksTheSetting() {
        folder(SettingsTest.WHATSAPP);
        prefs().putBoolean2("firstTime", true); // a later run, notifications off
        MainScreen activity = SettingsTest.openSettings();
        SwitchCompat sw = activity.findViewById(R.id.switchCompat);
        assertFalse(sw.isChecked());
        // Switching on starts the service, and the test runs the intent it was started with.
        sw.performClick();
        ServiceController<MyFileObserverService> controller = SettingsTest.run(null, shadowOf(app).getNextStartedService());
        // The first poller thread is kept so the test can see it end after close.
        Thread firstPoller = controller.get().pollerThread;

        close(controller); // a second start command, then the service's end
        // The poller ends on its own thread, so the test waits for it.
        assertTrue(waitFor(() -> !firstPoller.isAlive()));
        assertTrue(broadcastSent("StopServiceNow"));
        assertFalse(prefs().getBoolean("showNotification"));
        assertFalse(MyFileObserverService.isObserving);
        assertFalse(sw.isChecked());
    }

    /** Closed from the notification while the app is in the background: the switch is off on return. */
    @Test
    public void closeWhileInTheBackgroundUnchecksOnReturn() {
        folder(SettingsTest.WHATSAPP);
        ActivityController<MainScreen> home = startToHome(null);
        SwitchCompat sw = SettingsTest.openSettings(home).findViewById(R.id.switchCompat);
        ServiceController<MyFileObserverService> controller =
                SettingsTest.run(null, MyFileObserverService.launcher.createIntent(app));
        // Home is stopped before close, so the switch stays checked until home restarts and
        // rereads the state.
        home.pause().stop();
        close(controller);
        assertTrue(sw.isChecked());
        home.restart().resume();
        idleFor(100);
        assertFalse(sw.isChecked());
        assertFalse(prefs().getBoolean("showNotification"));
    }

    /** Taps the running notification's close action, as the platform delivers its PendingIntent. */
    private static void close(ServiceController<MyFileObserverService> controller) {
        MyFileObserverService service = controller.get();
        Notification running = shadowOf(service).getLastForegroundNotification();
        // The first action on the running notification is close, and its saved intent is the one
        // the platform would deliver.
        Intent close = shadowOf(running.actions[0].actionIntent).getSavedIntent();
        SettingsTest.run(controller, close);
        // The service stopped itself, not the test.
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        idleFor(100);
    }

    /** After its process died, the platform restarts the sticky service with a null intent: it observes again. */
    @Test
    public void stickyRestartObservesAgain() {
        folder(SettingsTest.WHATSAPP);
        // Created only, without a start intent: the null-intent onStartCommand call plays the
        // platform's sticky restart.
        ServiceController<MyFileObserverService> controller = Robolectric.buildService(MyFileObserverService.class).create();
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(null, 0, 1));
        assertTrue(MyFileObserverService.isObserving);
        controller.destroy();
    }
}
