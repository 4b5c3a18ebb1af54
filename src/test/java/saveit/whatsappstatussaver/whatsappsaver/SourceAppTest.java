/*
 * Tests picking the source app from the status page popup (chooseSource) and granting its folder
 * through the system tree picker. An app that is installed and has a folder but no grant gets a
 * dialog whose Allow button starts both the picker, aimed at the app's folder, and
 * UriPermissionActivity. The picker's result is checked against the expected folder, then stored
 * under "status_permission_*" and "FOLDER_URI_*", and persisted as a Uri permission.
 * "defaultWhatsapp" holds the chosen app's index: it stays 1 when a choice fails, and
 * cons_whatsappB gives 2 and cons_GBwhatsapp gives 3. StorageDocumentsStandIn answers the
 * documents authority, so listing a granted tree reads the real files on external storage.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static saveit.whatsappstatussaver.whatsappsaver.StatusScreen.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import saveit.whatsappstatussaver.whatsappsaver.view.UriPermissionActivity;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** J6: the source app popup of the status page and the folder grant on Android 11+. */
public class SourceAppTest extends AppTest {
    /**
     * A tree Uri whose percent-encoded document id is "primary:" followed by the relative path of
     * the folder the first test creates.
     */
    private static final String GB_TREE = "content://com.android.externalstorage.documents/tree/"
            + "primary%3AAndroid%2Fmedia%2Fcom.gbwhatsapp%2FGBWhatsApp%2FMedia%2F.Statuses";

    @Before
    public void primaryVolume() {
        // Runs addPrimaryVolume before each test. Every tree Uri used here names the primary
        // volume.
        addPrimaryVolume();
    }

    /** No grant yet: the Android 11 dialog, its Allow opens the picker on the app's folder, the result is stored and listed. */
    @Test
    public void choosingAnAppWithoutItsGrantOpensThePickerAndStoresTheGrant() throws Exception {
        // The package is installed and its folder exists, so the choice leads to the grant dialog
        // rather than "not found".
        install("com.gbwhatsapp");
        file(folder("Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses"), "gb.jpg", 900_000);
        Robolectric.setupContentProvider(StorageDocumentsStandIn.class, "com.android.externalstorage.documents");
        ActivityController<MainScreen> home = startToHome(null);
        MainScreen activity = home.get();
        // The result is dropped here. The list taken after Allow is the one that gets searched.
        startedActivities();

        chooseSource(activity, R.id.cons_GBwhatsapp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btnCloseDailog));
        click(dialog.getWindow().getDecorView(), R.id.btnAllowPermission);

        List<Intent> started = startedActivities();
        Intent picker = find(started, Intent.ACTION_OPEN_DOCUMENT_TREE, null);
        // The picker's initial Uri is the same folder, with "/tree/" replaced by "/document/".
        assertEquals(GB_TREE.replace("/tree/", "/document/"),
                picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.class).toString());
        Intent grant = find(started, null, UriPermissionActivity.class);
        assertNotNull(grant);
        // Setting up UriPermissionActivity is what records "AlreadyShowTutorialScreen".
        Robolectric.buildActivity(UriPermissionActivity.class, grant).setup();
        assertTrue(prefs().getBoolean("AlreadyShowTutorialScreen"));

        // The result arrives while home is stopped, and then home restarts and resumes, as it does
        // when the user returns from the picker.
        home.pause().stop();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(GB_TREE)));
        home.restart().start().resume();
        idleFor(500);
        assertTrue(prefs().getBoolean("status_permission_gbwhatsapp"));
        assertEquals(GB_TREE, prefs().getString("FOLDER_URI_GBWhatsApp"));
        assertEquals(3, prefs().getInt("defaultWhatsapp"));
        assertEquals(Uri.parse(GB_TREE), app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertTrue(waitFor(() -> adapter(activity, 0).getItemCount() == 1));
    }

    /** With the grant at hand the choice is stored at once and the lists of the new app replace the old ones. */
    @Test
    public void choosingAnotherAppStoresItAndReloadsTheLists() throws Exception {
        whatsAppWithStorage();
        install("com.whatsapp.w4b");
        file(statuses(), "wa.jpg", 940_000);
        File business = folder("WhatsApp Business/Media/.Statuses");
        file(business, "wb1.jpg", 970_000);
        file(business, "wb2.jpg", 980_000);
        MainScreen activity = launchToHome();
        // The current app shows its one status first, and this wait makes sure of that before the
        // switch.
        waitFor(() -> adapter(activity, 0).getItemCount() == 1);

        chooseSource(activity, R.id.cons_whatsappB);
        // After the switch the Images list holds the two business files, wb1.jpg and wb2.jpg, in
        // the order of their third file() argument (970_000, then 980_000).
        waitFor(() -> adapter(activity, 0).getItemCount() == 2);

        assertEquals(2, prefs().getInt("defaultWhatsapp"));
        assertEquals(java.util.Arrays.asList("wb1.jpg", "wb2.jpg"), names(activity, 0));
        // The loading dialog shown for the reload has closed by the time the new lists arrive.
        assertFalse(activity.loadingDialog.isShowing());
    }

    /** An app with neither folder nor install gets the "not found" dialog; a picker result for another folder no grant. */
    @Test
    public void notFoundAppAndWrongFolderStoreNothing() {
        install("com.gbwhatsapp");
        folder("Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses");
        MainScreen activity = launchToHome();

        // cons_Paralelwhatsapp is neither installed nor given a folder, so its dialog title is
        // txt_not_found and the index stays 1.
        chooseSource(activity, R.id.cons_Paralelwhatsapp);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.textView5);
        assertEquals(activity.getString(R.string.txt_not_found), title.getText().toString());
        assertEquals(1, prefs().getInt("defaultWhatsapp"));

        chooseSource(activity, R.id.cons_GBwhatsapp);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btnAllowPermission);
        Intent picker = find(startedActivities(), Intent.ACTION_OPEN_DOCUMENT_TREE, null);
        // A tree of the Download folder rather than the app's status folder. It is rejected with a
        // toast, and no grant is stored.
        Uri download = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(download));
        idleFor(500);

        assertEquals("Folder Path Not Valid", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("status_permission_gbwhatsapp"));
        assertEquals(1, prefs().getInt("defaultWhatsapp"));
    }

    /** Stands in for the system's storage documents: a tree folder's children are its files, as document ids. */
    public static class StorageDocumentsStandIn extends ContentProvider {
        /**
         * For a children query the path segments are tree, tree id, document, document id and
         * children, so index 3 is the document id. Dropping the "primary:" prefix gives a path
         * relative to external storage. Each child becomes one row whose single value is id + "/"
         * + name; gb.jpg gives one row. MatrixCursor rejects a row of another length, so the
         * projection must have exactly one column. Any query that is not a children query returns
         * an empty cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String id = uri.getPathSegments().get(3);
            File dir = new File(Environment.getExternalStorageDirectory(), id.substring("primary:".length()));
            if (uri.getPath().endsWith("/children")) {
                for (String name : dir.list()) {
                    cursor.addRow(new Object[] {id + "/" + name});
                }
            }
            return cursor;
        }

        /**
         * onCreate returns true so that the provider loads. The other methods do nothing: no type,
         * no insert, and zero rows changed.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
