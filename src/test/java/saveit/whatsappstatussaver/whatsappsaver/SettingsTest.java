/*
 * Tests the Settings page that opens from home through navSettings. openSettings clicks that
 * button and empties the started-service queue, so each test sees only the services its own clicks
 * start. run passes a captured intent to a Robolectric ServiceController: it builds and creates
 * the service on the first call and reuses it after that, so a later stop intent reaches the same
 * running instance. The tests check the notification switch against the "showNotification"
 * preference and MyFileObserverService, the rows that start intents or dialogs, the premium row,
 * and the source change that restarts the watcher.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import app.notify.IntentAction;
import dialogs.StatusDialogsKt;
import saveit.whatsappstatussaver.whatsappsaver.service.MyFileObserverService;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** J14: the Settings page of home. */
public class SettingsTest extends AppTest {

    static final String WHATSAPP = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

    /**
     * Starts home on a default controller (startToHome(null)) and then opens Settings.
     */
    static MainScreen openSettings() {
        return openSettings(startToHome(null));
    }

    static MainScreen openSettings(ActivityController<MainScreen> controller) {
        MainScreen activity = controller.get();
        click(activity.getWindow().getDecorView(), R.id.navSettings);
        Application app = RuntimeEnvironment.getApplication();
        // The loop has an empty body on purpose: it pops started services until none remain, so
        // later assertNull and getNextStartedService checks only see services started after
        // Settings opened.
        while (shadowOf(app).getNextStartedService() != null) { }
        return activity;
    }

    /** Runs a started intent in the service, as the platform does for startService. */
    static ServiceController<MyFileObserverService> run(ServiceController<MyFileObserverService> service, Intent intent) {
        // A null controller marks the first start: the service is built with that intent and
        // created once. Later calls pass the same controller back in.
        if (service == null) {
            service = Robolectric.buildService(MyFileObserverService.class, intent).create();
        }
        // Runs onStartCommand with flags 0 and start id 1, the way a startService call would.
        service.withIntent(intent).startCommand(0, 1);
        return service;
    }

    /**
     * The first run turns notifications on; the page shows them on and keeps the setting, though the
     * watcher starts later. Off, on (starts the watcher), off (sends the service its stop action).
     */
    @Test
    public void switchStartsAndStopsTheWatcher() {
        // With POST_NOTIFICATIONS granted the switch is not forced off, unlike in
        // switchFallsBackToOffWithoutNotificationPermission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        folder(WHATSAPP);
        MainScreen activity = openSettings();
        SwitchCompat sw = activity.findViewById(R.id.switchCompat);
        assertTrue(sw.isChecked());
        assertTrue(prefs().getBoolean("showNotification"));

        sw.performClick();
        assertFalse(prefs().getBoolean("showNotification"));
        // Turning the switch off while no watcher runs starts nothing.
        assertNull(shadowOf(app).getNextStartedService());

        sw.performClick();
        // Turning it on only queues a start intent. The service runs, and isObserving becomes
        // true, only once run executes that intent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MyFileObserverService.class.getName(), start.getComponent().getClassName());
        assertTrue(prefs().getBoolean("showNotification"));
        ServiceController<MyFileObserverService> service = run(null, start);
        assertTrue(MyFileObserverService.isObserving);

        sw.performClick();
        // Turning it off also goes through startService, with an intent whose parsed action is the
        // SingletonAction instance. The service stops itself on that action.
        Intent stop = shadowOf(app).getNextStartedService();
        assertSame(IntentAction.SingletonAction.INSTANCE, IntentAction.parser.parse(stop));
        run(service, stop);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(prefs().getBoolean("showNotification"));
        // Destroys the service that run created, which ends the test's use of it.
        service.destroy();
    }

    @Test
    public void rowsOpenTheirIntentsAndDialogs() {
        MainScreen activity = openSettings();
        View root = activity.getWindow().getDecorView();

        // Each click starts exactly one activity, so each getNextStartedActivity call pairs a row
        // with its own intent. Contact us is a SENDTO intent with bare mailto data.
        click(root, R.id.prefBtnContactus);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());

        click(root, R.id.prefBtnShare);
        Intent share = shadowOf(app).getNextStartedActivity();
        // Share opens a chooser whose EXTRA_INTENT is the ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        click(root, R.id.prefBtnPrivacyPolicy);
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().startsWith("https://"));

        // How to use shows a dialog instead of an activity. The dialog's tv_ok button closes it.
        click(root, R.id.prefBtnHowToUse);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.tv_ok).performClick();
        assertFalse(about.isShowing());

        // Changing the source shows the popupWindow held statically in StatusDialogsKt.
        click(root, R.id.btnChangeWhatsapp);
        assertTrue(StatusDialogsKt.popupWindow.isShowing());
    }

    @Test
    public void premiumStaysUnpaid() {
        MainScreen activity = openSettings();
        // clSetting is the premium row. After it is clicked and the looper idles, the row is still
        // visible, "upgradeToPremium_" stays false and no activity has started.
        click(activity.getWindow().getDecorView(), R.id.clSetting);
        idleFor(1000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clSetting).getVisibility());
        assertFalse(prefs().getBoolean("upgradeToPremium_"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A new source picked from Settings restarts the watcher, which then watches that app's folder. */
    @Test
    public void changedSourceRestartsTheWatcherOnItsFolder() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Notifications start on, and a grant for the w4b package is already recorded, so choosing
        // it needs no picker.
        prefs().putBoolean2("showNotification", true);
        prefs().putBoolean2("status_permission_whatsapp_w4b", true);
        File folder = folder("Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
        // Both the Android/media folder and the older folder exist, and the watcher must take the
        // Android/media one.
        folder("WhatsApp Business/Media/.Statuses");
        MainScreen activity = openSettings();

        click(activity.getWindow().getDecorView(), R.id.btnChangeWhatsapp);
        StatusDialogsKt.popupWindow.getContentView().findViewById(R.id.cons_whatsappB).performClick();
        // The cons_whatsappB choice is stored as index 2.
        assertEquals(2, prefs().getInt("defaultWhatsapp"));
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<MyFileObserverService> service = run(null, start);
        // The restarted watcher's folderPath is the Android/media folder created above, not the
        // older one.
        assertEquals(folder.getAbsolutePath(), service.get().folderObserver.folderPath);
        service.destroy();
    }

    /** On API 33+ without POST_NOTIFICATIONS the switch falls back to off and starts nothing. */
    @Test
    public void switchFallsBackToOffWithoutNotificationPermission() {
        MainScreen activity = openSettings();
        SwitchCompat sw = activity.findViewById(R.id.switchCompat);
        // One click without the notification permission leaves the switch unchecked and the
        // preference false.
        sw.performClick();
        assertFalse(sw.isChecked());
        assertFalse(prefs().getBoolean("showNotification"));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
