package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static saveit.whatsappstatussaver.whatsappsaver.StatusScreen.*;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.ui.PreferenceHelper;
import dialogs.StatusDialogsKt;
import saveit.whatsappstatussaver.whatsappsaver.view.UriPermissionActivity;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** J6: the source app popup of the status page and the folder grant on Android 11+. */
public class SourceAppTest extends AppTest {
    private static final String GB_TREE = "content://com.android.externalstorage.documents/tree/"
            + "primary%3AAndroid%2Fmedia%2Fcom.gbwhatsapp%2FGBWhatsApp%2FMedia%2F.Statuses";
    private File storage;
    private Application app;

    @Before
    public void setUp() {
        storage = deviceStorage();
        app = RuntimeEnvironment.getApplication();
        // the device's primary volume, whose picker intent the folder request starts from
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolume("emulated;0", storage, storage,
                "Internal storage", true, false, true, false, false, 0L, UserHandle.getUserHandleForUid(0), null, null,
                Environment.MEDIA_MOUNTED));
    }

    @After
    public void tearDown() {
        delete(storage.getParentFile().getParentFile());
    }

    private static void choose(MainScreen activity, int row) {
        click(activity.getWindow().getDecorView(), R.id.mBtnWhatsIcon);
        assertTrue(StatusDialogsKt.popupWindow.isShowing());
        click(StatusDialogsKt.popupWindow.getContentView(), row);
    }

    private List<Intent> startedActivities() {
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(i);
        }
        return started;
    }

    private static Intent find(List<Intent> intents, String action, Class<?> component) {
        for (Intent i : intents) {
            if (action != null ? action.equals(i.getAction())
                    : i.getComponent() != null && i.getComponent().getClassName().equals(component.getName())) {
                return i;
            }
        }
        throw new AssertionError("not started: " + intents);
    }

    /** No grant yet: the Android 11 dialog, its Allow opens the picker on the app's folder, the result is stored. */
    @Test
    public void choosingAnAppWithoutItsGrantOpensThePickerAndStoresTheGrant() {
        install("com.gbwhatsapp");
        folder("Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses");
        MainScreen activity = launchToHome();
        startedActivities();

        choose(activity, R.id.cons_GBwhatsapp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btnCloseDailog));
        click(dialog.getWindow().getDecorView(), R.id.btnAllowPermission);

        List<Intent> started = startedActivities();
        Intent picker = find(started, Intent.ACTION_OPEN_DOCUMENT_TREE, null);
        assertEquals(GB_TREE.replace("/tree/", "/document/"),
                picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.class).toString());
        Robolectric.buildActivity(UriPermissionActivity.class, find(started, null, UriPermissionActivity.class)).setup();
        assertTrue(PreferenceHelper.getInstance(app).getBoolean("AlreadyShowTutorialScreen"));

        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(GB_TREE)));
        idleFor(500);
        PreferenceHelper prefs = PreferenceHelper.getInstance(app);
        assertTrue(prefs.getBoolean("status_permission_gbwhatsapp"));
        assertEquals(GB_TREE, prefs.getString("FOLDER_URI_GBWhatsApp"));
        assertEquals(3, prefs.getInt("defaultWhatsapp"));
        assertEquals(Uri.parse(GB_TREE), app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    }

    /** With the grant at hand the choice is stored at once and the lists of the new app replace the old ones. */
    @Test
    public void choosingAnotherAppStoresItAndReloadsTheLists() throws Exception {
        install("com.whatsapp");
        install("com.whatsapp.w4b");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        status(folder("WhatsApp/Media/.Statuses"), "wa.jpg", 60);
        File business = folder("WhatsApp Business/Media/.Statuses");
        status(business, "wb1.jpg", 30);
        status(business, "wb2.jpg", 20);
        MainScreen activity = launchToHome();
        await(() -> adapter(activity, 0).getItemCount() == 1);

        choose(activity, R.id.cons_whatsappB);
        await(() -> adapter(activity, 0).getItemCount() == 2);

        assertEquals(2, PreferenceHelper.getInstance(app).getInt("defaultWhatsapp"));
        assertEquals(java.util.Arrays.asList("wb1.jpg", "wb2.jpg"), names(activity, 0));
        assertFalse(activity.loadingDialog.isShowing());
    }

    /** An app with neither folder nor install gets the "not found" dialog; a picker result for another folder no grant. */
    @Test
    public void notFoundAppAndWrongFolderStoreNothing() {
        install("com.gbwhatsapp");
        folder("Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses");
        MainScreen activity = launchToHome();

        choose(activity, R.id.cons_Paralelwhatsapp);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.textView5);
        assertEquals(activity.getString(R.string.txt_not_found), title.getText().toString());
        assertEquals(1, PreferenceHelper.getInstance(app).getInt("defaultWhatsapp"));

        choose(activity, R.id.cons_GBwhatsapp);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btnAllowPermission);
        Intent picker = find(startedActivities(), Intent.ACTION_OPEN_DOCUMENT_TREE, null);
        Uri download = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(download));
        idleFor(500);

        assertEquals("Folder Path Not Valid", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceHelper.getInstance(app).getBoolean("status_permission_gbwhatsapp"));
        assertEquals(1, PreferenceHelper.getInstance(app).getInt("defaultWhatsapp"));
    }
}
