package saveit.whatsappstatussaver.whatsappsaver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import app.ads.ui.PreferenceHelper;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/**
 * The viewers' tests: statuses of an installed WhatsApp, saved files in Download/Whatsapp Status Data, both under
 * one external storage as on a device, and a media store that answers for the saved files.
 */
public abstract class ViewerTest extends AppTest {
    ActivityController<MainScreen> home;

    @Before
    public void storage() {
        // Download lies under the external storage, as on a device (the shares' FileProvider roots are there).
        File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ShadowEnvironment.setExternalStorageDirectory(download.getParentFile().toPath());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreProvider.rows.clear();
        MediaStoreProvider.requested.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ProviderInfo files = new ProviderInfo();
        files.authority = "saveit.whatsappstatussaver.whatsappsaver.provider";
        files.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(files);
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the roots it read in a static cache; each test has its own storage. */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What an app that receives a shared Uri learns of it from the app's FileProvider: name and size. */
    static String nameAndSize(Uri uri) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            c.moveToFirst();
            return c.getString(c.getColumnIndexOrThrow("_display_name")) + " " + c.getLong(c.getColumnIndexOrThrow("_size"));
        }
    }

    static File statusFile(String name) throws IOException {
        return file(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses"), name);
    }

    static File savedFile(String name) throws IOException {
        File f = file(savedFolder(), name);
        MediaStoreProvider.rows.add(f);
        return f;
    }

    static File savedFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Whatsapp Status Data");
    }

    /** A file with its name as content; each one newer than the last (the lists show the oldest first). */
    private static File file(File dir, String name) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(name.getBytes());
        }
        f.setLastModified(1_000_000_000_000L + 1000L * (dir.list().length));
        return f;
    }

    /** The app from its start to home, on the given tab of the status page (0 images, 1 videos, 2 saved). */
    MainScreen homeOnTab(int tab) {
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean2("LanguageDisplayed", true);
        prefs.putBoolean2("FirstTimeDisplayedNew", true);
        home = Robolectric.buildActivity(MainScreen.class).setup();
        idleFor(12_000);
        TabLayout tabs = home.get().findViewById(R.id.bottom_navigation_ex_home);
        tabs.getTabAt(tab).select();
        idleFor(1_000);
        return home.get();
    }

    /** Taps row `position` of the list `listId` on the view `viewId` of the row (or the row itself, 0). */
    void tapRow(int listId, int position, int viewId) {
        RecyclerView list = home.get().findViewById(listId);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    int rows(int listId) {
        RecyclerView list = home.get().findViewById(listId);
        return list.getAdapter().getItemCount();
    }

    /** Starts the viewer the home screen asked for, the home screen going to the background. */
    <T extends Activity> ActivityController<T> openViewer(Class<T> viewer) {
        ShadowActivity.IntentForResult started = shadowOf(home.get()).peekNextStartedActivityForResult();
        home.pause().stop();
        ActivityController<T> controller = Robolectric.buildActivity(viewer, started.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The viewer has finished: its result goes back to the home screen, which comes to the front again. */
    void backHome(Activity viewer) {
        ShadowActivity.IntentForResult started = shadowOf(home.get()).getNextStartedActivityForResult();
        shadowOf(home.get()).receiveResult(started.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        home.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user answers the system's delete request of the viewer; on yes the media store deletes the files asked for. */
    static void answerDelete(Activity viewer, boolean yes) {
        ShadowActivity.IntentSenderRequest request = shadowOf(viewer).getLastIntentSenderRequest();
        for (Uri uri : MediaStoreProvider.requested) {
            if (yes) MediaStoreProvider.rows.get(Integer.parseInt(uri.getLastPathSegment())).delete();
        }
        MediaStoreProvider.requested.clear();
        ((androidx.activity.ComponentActivity) viewer).getActivityResultRegistry()
                .dispatchResult(request.requestCode, yes ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's background copy and what it posts to the main thread run until `done` (at most 10 s). */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The system media store, as far as the viewers use it: rows of saved files (id = index) and delete requests. */
    public static class MediaStoreProvider extends ContentProvider {
        static final List<File> rows = new ArrayList<>();
        static final List<Uri> requested = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            for (int id = 0; id < rows.size(); id++) {
                if (rows.get(id).exists() && rows.get(id).getAbsolutePath().equals(args[0])) {
                    cursor.addRow(new Object[]{id, args[0]});
                }
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            ClipData uris = extras.getParcelable("clip_data");
            for (int i = 0; i < uris.getItemCount(); i++) {
                requested.add(uris.getItemAt(i).getUri());
            }
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                    new Intent("delete_request"), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
