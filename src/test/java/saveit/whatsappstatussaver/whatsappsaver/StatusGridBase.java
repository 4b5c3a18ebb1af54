package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/**
 * Helpers of the status grid tests (J8-J11): WhatsApp installed with statuses in its folder, the folder saves go to,
 * storage access allowed, and the system's media store with its delete confirmation.
 */
public abstract class StatusGridBase extends AppTest {
    protected File statuses;
    protected File saved;

    @Before
    public void setUpStorage() throws Exception {
        // On a device Download is a folder of the external storage; Robolectric keeps it apart unless told.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Whatsapp Status Data");
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        // the user has allowed storage access (the Saved tab covers its list until then)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaStoreStandIn.paths.clear();
        MediaStoreStandIn.asked.clear();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // FileProvider keeps the roots it read for the process; each test here has its own storage folder.
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** A file with its own name as content; lists are sorted oldest first, so age orders the rows. */
    protected static File file(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), ("content of " + name).getBytes());
        f.setLastModified(modified);
        return f;
    }

    protected static View row(MainScreen activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(MainScreen activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    protected static void showTab(MainScreen activity, int index) {
        ((TabLayout) activity.findViewById(R.id.bottom_navigation_ex_home)).getTabAt(index).view.performClick();
        idleFor(1000);
    }

    /** The action mode's title (the selected count), or null when no mode is shown. */
    protected static String modeTitle(MainScreen activity) {
        TextView title = activity.getWindow().getDecorView().findViewById(R.id.action_bar_title);
        return title != null && title.isShown() ? title.getText().toString() : null;
    }

    protected static void tapMenu(MainScreen activity, int itemId) {
        activity.getWindow().getDecorView().findViewById(itemId).performClick();
        idleFor(600);
    }

    protected static void longPress(View view) {
        view.performLongClick();
        idleFor(600);
    }

    protected static void tap(View view) {
        view.performClick();
        idleFor(600);
    }

    /** Copies run on a background thread: waits for the saved copy to equal its source. */
    protected void assertSaved(File source) throws Exception {
        File copy = new File(saved, source.getName());
        byte[] expected = Files.readAllBytes(source.toPath());
        waitFor(() -> copy.length() == expected.length);
        assertArrayEquals(copy.getPath(), expected, copy.exists() ? Files.readAllBytes(copy.toPath()) : null);
    }

    /** Runs the main looper until work handed to background threads has come back (at most 5 s). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content URI the app's FileProvider gives the file (the provider maps it back to that file). */
    protected static Uri contentUri(File file) {
        return androidx.core.content.FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "saveit.whatsappstatussaver.whatsappsaver.provider", file);
    }

    /** The user's answer on the system's delete confirmation; allowing it deletes the files, as the system does. */
    protected static void answerDeleteRequest(MainScreen activity, boolean allow) {
        if (allow) {
            for (Uri uri : MediaStoreStandIn.asked) {
                new File(MediaStoreStandIn.paths.get(Integer.parseInt(uri.getLastPathSegment()))).delete();
            }
        }
        int requestCode = shadowOf(activity).getLastIntentSenderRequest().requestCode;
        shadowOf(activity).callOnActivityResult(requestCode, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        idleFor(600);
    }

    /** Stands in for the system's media store: a row for every file asked about, and the delete request's screen. */
    public static class MediaStoreStandIn extends ContentProvider {
        static final List<String> paths = new ArrayList<>();
        static final List<Uri> asked = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
            if (new File(args[0]).exists()) {
                paths.add(args[0]);
                cursor.addRow(new Object[] {paths.size() - 1, args[0]});
            }
            return cursor;
        }

        /** MediaStore.createDeleteRequest: keeps the asked URIs and answers with the confirmation screen's PendingIntent. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            asked.clear();
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof ClipData) {
                    ClipData clip = (ClipData) extras.get(key);
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        asked.add(clip.getItemAt(i).getUri());
                    }
                }
            }
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
