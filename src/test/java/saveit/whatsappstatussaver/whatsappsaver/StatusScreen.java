/*
 * Static helpers that read the status page of home. statusPage finds the StatusFragment among the
 * current fragment's child fragments, and tab picks a pager page from it. The other helpers build
 * on tab: adapter and names read a tab's list, swipe pulls its refresh layout, and visibility and
 * shown read one of its views.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.gallery2.StatusFragment;
import app.statussaver.adapter.FileAdapter;
import app.statussaver.adapter.FileItem;
import app.statussaver.adapter.ImageStatusItem;
import app.statussaver.adapter.VideoItem;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** What the status page shows (J5 to J7): its tabs' pages, their adapters and lists. */
final class StatusScreen {
    /**
     * Private constructor: the class only holds static helpers.
     */
    private StatusScreen() {
    }

    static StatusFragment statusPage(MainScreen activity) {
        for (Fragment f : AppTest.currentFragment(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof StatusFragment) {
                return (StatusFragment) f;
            }
        }
        // Throws an AssertionError, so the test fails with a clear message when home is not
        // showing the status page.
        throw new AssertionError("no status page");
    }

    /** The tab's page: 0 Images, 1 Videos, 2 Saved. */
    static Fragment tab(MainScreen activity, int index) {
        return statusPage(activity).pagerAdapter.getFragment(index);
    }

    static FileAdapter adapter(MainScreen activity, int index) {
        // Only index 0 maps to rv_images, and any other index looks up rv_videos. The adapter
        // helpers therefore serve only tabs 0 and 1.
        RecyclerView list = tab(activity, index).requireView().findViewById(index == 0 ? R.id.rv_images : R.id.rv_videos);
        return (FileAdapter) list.getAdapter();
    }

    /** The file names a tab lists, in the adapter's order. */
    static List<String> names(MainScreen activity, int index) {
        List<String> names = new ArrayList<>();
        for (FileItem item : adapter(activity, index).items) {
            // Image items take their name from fileModel. Every other item is cast to VideoItem,
            // so any other FileItem type would throw a ClassCastException.
            names.add((item instanceof ImageStatusItem ? ((ImageStatusItem) item).fileModel : ((VideoItem) item).file).getName().getName());
        }
        return names;
    }

    /** A pull on the tab's list. */
    static SwipeRefreshLayout swipe(MainScreen activity, int index) {
        // Index 0 pulls swipeRefreshLayout and any other index pulls swipeRefreshLayout2. Returns
        // the layout so callers can check isRefreshing.
        return AppTest.pull(tab(activity, index).requireView()
                .findViewById(index == 0 ? R.id.swipeRefreshLayout : R.id.swipeRefreshLayout2));
    }

    static int visibility(MainScreen activity, int tab, int id) {
        return tab(activity, tab).requireView().findViewById(id).getVisibility();
    }

    static boolean shown(MainScreen activity, int tab, int id) {
        // True only for VISIBLE. Both INVISIBLE and GONE count as not shown.
        return visibility(activity, tab, id) == View.VISIBLE;
    }
}
