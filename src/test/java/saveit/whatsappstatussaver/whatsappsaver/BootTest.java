/*
 * Checks whether the boot receiver starts the file watcher service. Each test first sets the
 * POST_NOTIFICATIONS grant and the "showNotification" preference. boot() then finds the manifest's
 * BOOT_COMPLETED receiver, builds an instance of it by reflection and calls onReceive directly.
 * The result is read as the next service start recorded on the shadow application, or null if
 * there was none.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;

import saveit.whatsappstatussaver.whatsappsaver.service.MyFileObserverService;

/** J16: the watcher restarts after boot. */
public class BootTest extends AppTest {

    /** Delivers BOOT_COMPLETED as the platform does: to a new instance of each receiver the manifest declares for it. */
    private void boot() throws Exception {
        Intent intent = new Intent(Intent.ACTION_BOOT_COMPLETED);
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver must resolve for BOOT_COMPLETED, because only the first entry is
        // used below.
        assertEquals(1, receivers.size());
        // A fresh instance is built through the no-argument constructor, named by the resolved
        // manifest entry, since the platform creates a new receiver for each broadcast.
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name)
                .getDeclaredConstructor().newInstance();
        // onReceive runs synchronously on the test thread, so any startService call is recorded
        // before boot() returns.
        receiver.onReceive(app, intent);
    }

    @Test
    public void bootStartsTheWatcherWhenNotificationsAreOn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        prefs().putBoolean2("showNotification", true);
        boot();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MyFileObserverService.class.getName(), start.getComponent().getClassName());
    }

    @Test
    public void bootStartsNothingWhenNotificationsAreOff() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        prefs().putBoolean2("showNotification", false);
        boot();
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** On API 33+ the setting alone is not enough: without POST_NOTIFICATIONS nothing starts. */
    @Test
    public void bootStartsNothingWithoutNotificationPermission() throws Exception {
        // No grant here, so POST_NOTIFICATIONS stays denied while the setting is on.
        prefs().putBoolean2("showNotification", true);
        boot();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
