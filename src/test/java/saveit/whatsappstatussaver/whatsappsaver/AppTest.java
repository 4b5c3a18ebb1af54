package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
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
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import app.ads.ui.PreferenceHelper;
import dialogs.StatusDialogsKt;
import saveit.whatsappstatussaver.whatsappsaver.Utils.AppOpenManager;
import saveit.whatsappstatussaver.whatsappsaver.service.MyFileObserverService;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;
import timber.log.Timber;

/**
 * Base of the app's tests: each test starts the app as the manifest joins it (KoinApp, MainScreen), in what a new
 * process on a device has: fresh Koin and preference store, none of the app's static dialogs, ads or watcher state,
 * an external storage of its own with Download under it, and the system's media store. Below, the helpers the tests
 * share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    protected final Application app = RuntimeEnvironment.getApplication();
    private File storageRoot;

    @Before
    public void resetSingletons() {
        PreferenceHelper.instance = null;
        newProcessStatics();
        storageRoot = deviceStorage();
        installProviders();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /**
     * The platform creates the manifest's content providers when the app starts; Robolectric leaves that to the
     * test. TedPermission's provider holds the context the app reads, the lifecycle one starts ProcessLifecycleOwner,
     * the FileProvider answers for the files the app shares.
     */
    static void installProviders() {
        Robolectric.setupContentProvider(TedPermissionProvider.class, "saveit.whatsappstatussaver.whatsappsaver.tedpermissionprovider");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "saveit.whatsappstatussaver.whatsappsaver.lifecycle-process");
        Robolectric.setupContentProvider(FileProvider.class);
    }

    /** What KoinApp.onCreate started, Koin and the Timber tree, stops with the test's app (the next plants its own). */
    @After
    public void stopKoin() {
        DefaultContextExtKt.stopKoin();
        Timber.uprootAll();
        PreferenceHelper.instance = null;
        newProcessStatics();
        delete(storageRoot);
    }

    /** The app's process-wide statics (and FileProvider's cache of its roots) as a new process has them. */
    static void newProcessStatics() {
        MainScreen.adController = null;
        MainScreen.sessionActive = false;
        AppOpenManager.isShowingAd = false;
        StatusDialogsKt.ratingDialog = null;
        StatusDialogsKt.inAppDialog = null;
        StatusDialogsKt.permissionDialog = null;
        StatusDialogsKt.popupWindow = null;
        MyFileObserverService.isObserving = false;
        MyFileObserverService.lastChangedFile = "";
        MediaStoreStandIn.paths.clear();
        MediaStoreStandIn.asked.clear();
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * External storage at ".../emulated/0" as on a device (the scans take the folder name after the first "0/"),
     * with Download under it; returns the folder that holds it, deleted after the test.
     */
    private static File deviceStorage() {
        File root = new File(System.getProperty("java.io.tmpdir"), "sv-" + UUID.randomUUID().toString().replace("0", ""));
        File storage = new File(root, "emulated/0");
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        return root;
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    // ---- the app's start, its screens and the user's taps

    protected static MainScreen launch() {
        ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Launches the app and goes through the splash the way a user does on a first run. */
    protected static MainScreen launchToHome() {
        return startToHome(null).get();
    }

    /** launchToHome from the given intent (or none), keeping the controller to pause, resume or restart home. */
    protected static ActivityController<MainScreen> startToHome(Intent intent) {
        prefs().putBoolean2("LanguageDisplayed", true);
        prefs().putBoolean2("FirstTimeDisplayedNew", true);
        ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class, intent).setup();
        idleFor(12_000);
        return controller;
    }

    static PreferenceHelper prefs() {
        return PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    protected static NavController nav(MainScreen activity) {
        return Navigation.findNavController(activity, R.id.my_nav_host_fragment);
    }

    protected static Fragment currentFragment(MainScreen activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps a tab of the status page: 0 Images, 1 Videos, 2 Saved. */
    static void showTab(MainScreen activity, int index) {
        ((TabLayout) activity.findViewById(R.id.bottom_navigation_ex_home)).getTabAt(index).view.performClick();
        idleFor(1000);
    }

    /** The view of row `position` of the list `listId` (looked up each time: a changed row may have a new view). */
    static View row(MainScreen activity, int listId, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static int rows(MainScreen activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    protected static void click(View root, int id) {
        View v = root.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, and what it posts within 600 ms. */
    static void tap(View view) {
        view.performClick();
        idleFor(600);
    }

    /** The status page's source-app button, then the app's row (e.g. R.id.cons_GBwhatsapp) in the popup it shows. */
    static void chooseSource(MainScreen activity, int row) {
        click(activity.getWindow().getDecorView(), R.id.mBtnWhatsIcon);
        assertTrue(StatusDialogsKt.popupWindow.isShowing());
        click(StatusDialogsKt.popupWindow.getContentView(), row);
    }

    /** The activities started since the last look, oldest first. */
    static List<Intent> startedActivities() {
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i);
        }
        return started;
    }

    /** The first of the intents with the action, or (action null) the first for the activity class; null if none. */
    static Intent find(List<Intent> intents, String action, Class<?> activityClass) {
        for (Intent i : intents) {
            if (action != null ? action.equals(i.getAction())
                    : i.getComponent() != null && i.getComponent().getClassName().equals(activityClass.getName())) {
                return i;
            }
        }
        return null;
    }

    /** A pull on a list: the SwipeRefreshLayout shows its spinner and calls its listener, as the gesture ends. */
    static SwipeRefreshLayout pull(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        return layout;
    }

    /** Runs the main looper's clock forward, letting posted delays run. */
    protected static void idleFor(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper while work handed to background threads comes back, until done (at most 10 s). */
    static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    // ---- the device: installed apps, permissions, storage, the media store

    static void install(String... packageNames) {
        for (String packageName : packageNames) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /** WhatsApp installed, and the user has allowed storage access (the lists cover themselves until then). */
    static void whatsAppWithStorage() {
        install("com.whatsapp");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    /** The device's primary volume (emulated), the one the system folder picker opens on. */
    static void addPrimaryVolume() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal storage",
                        Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
    }

    /** A folder below external storage, made if missing, e.g. "Android/media/com.whatsapp/WhatsApp/Media/.Statuses". */
    static File folder(String path) {
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        dir.mkdirs();
        return dir;
    }

    /** WhatsApp's status folder, made if missing. */
    static File statuses() {
        return folder("WhatsApp/Media/.Statuses");
    }

    /** The folder the app saves statuses to: Download/Whatsapp Status Data. */
    static File savedFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Whatsapp Status Data");
    }

    /** A file with its own name as content, last modified at `modified` ms: the lists show the oldest first. */
    static File file(File dir, String name, long modified) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), name.getBytes());
        f.setLastModified(modified);
        return f;
    }

    /** The user's answer on the system's delete confirmation; allowing it deletes the files, as the system does. */
    static void answerDeleteRequest(Activity activity, boolean allow) {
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
            ClipData clip = extras.getParcelable("clip_data");
            for (int i = 0; i < clip.getItemCount(); i++) {
                asked.add(clip.getItemAt(i).getUri());
            }
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
