package saveit.whatsappstatussaver.whatsappsaver;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.gallery2.StatusFragment;
import app.statussaver.adapter.FileAdapter;
import app.statussaver.adapter.FileItem;
import app.statussaver.adapter.ImageStatusItem;
import app.statussaver.adapter.VideoItem;
import dialogs.StatusDialogsKt;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** Helpers of the status page tests (J5 to J7): device-like storage, status files, installed apps, the pages. */
final class StatusScreen {
    private StatusScreen() {
    }

    /**
     * External storage at ".../emulated/0", as on a device: the scans take the folder name after the first "0/".
     * The prompts and the popup are process-wide statics; each test starts without them.
     */
    static File deviceStorage() {
        StatusDialogsKt.permissionDialog = null;
        StatusDialogsKt.popupWindow = null;
        File root = new File(System.getProperty("java.io.tmpdir"), "sv-" + UUID.randomUUID().toString().replace("0", ""));
        File storage = new File(root, "emulated/0");
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        return storage;
    }

    static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A status folder below external storage, e.g. "WhatsApp/Media/.Statuses". */
    static File folder(String path) {
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        dir.mkdirs();
        return dir;
    }

    /** A status file modified secondsAgo seconds ago. */
    static File status(File dir, String name, int secondsAgo) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(name.getBytes());
        }
        f.setLastModified(System.currentTimeMillis() / 1000 * 1000 - secondsAgo * 1000L);
        return f;
    }

    /** Runs the main looper while the scans run on their background threads, until done or 10 s passed. */
    static void await(BooleanSupplier done) {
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
    }

    static StatusFragment statusPage(MainScreen activity) {
        for (Fragment f : AppTest.currentFragment(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof StatusFragment) {
                return (StatusFragment) f;
            }
        }
        throw new AssertionError("no status page");
    }

    /** The tab's page: 0 Images, 1 Videos, 2 Saved. */
    static Fragment tab(MainScreen activity, int index) {
        return statusPage(activity).pagerAdapter.getFragment(index);
    }

    static FileAdapter adapter(MainScreen activity, int index) {
        RecyclerView list = tab(activity, index).requireView().findViewById(index == 0 ? R.id.rv_images : R.id.rv_videos);
        return (FileAdapter) list.getAdapter();
    }

    /** The file names a tab lists, in the adapter's order. */
    static List<String> names(MainScreen activity, int index) {
        List<String> names = new ArrayList<>();
        for (FileItem item : adapter(activity, index).items) {
            names.add((item instanceof ImageStatusItem ? ((ImageStatusItem) item).fileModel : ((VideoItem) item).file).getName().getName());
        }
        return names;
    }

    /** A pull on the tab's list: the SwipeRefreshLayout shows its spinner and calls its listener. */
    static SwipeRefreshLayout swipe(MainScreen activity, int index) {
        SwipeRefreshLayout layout = tab(activity, index).requireView()
                .findViewById(index == 0 ? R.id.swipeRefreshLayout : R.id.swipeRefreshLayout2);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        return layout;
    }

    static int visibility(MainScreen activity, int tab, int id) {
        return tab(activity, tab).requireView().findViewById(id).getVisibility();
    }

    static boolean shown(MainScreen activity, int tab, int id) {
        return visibility(activity, tab, id) == View.VISIBLE;
    }
}
