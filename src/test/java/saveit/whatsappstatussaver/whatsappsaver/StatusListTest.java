/*
 * Tests the Images (0) and Videos (1) tabs for the chosen app's status folder. Each test writes
 * files into the folder, opens home and waits with waitFor, because loading runs asynchronously.
 * It then reads names and visibility through the StatusScreen helpers. Lists reload on the
 * "NewStatusUpdated" broadcast or on a swipe. A folder holding only ".nomedia" makes the lists
 * come from Android/media, delivered once per load.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static saveit.whatsappstatussaver.whatsappsaver.StatusScreen.*;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** J5: the Images and Videos tabs list the chosen app's status folder. */
public class StatusListTest extends AppTest {

    @Before
    public void whatsAppInstalled() {
        whatsAppWithStorage();
    }

    @Test
    public void bothTabsListTheStatusesOldestFirst() throws Exception {
        File dir = statuses();
        file(dir, "new.jpg", 990_000);
        file(dir, "old.jpg", 700_000);
        file(dir, "mid.png", 900_000);
        file(dir, "clip.mp4", 950_000);
        file(dir, "notes.txt", 980_000);

        MainScreen activity = launchToHome();
        // jpg and png files go to Images and mp4 files go to Videos. notes.txt is in neither, so
        // the counts are 3 and 1.
        waitFor(() -> adapter(activity, 0).getItemCount() == 3 && adapter(activity, 1).getItemCount() == 1);

        // The order follows the third file() argument in ascending order: 700_000, then 900_000,
        // then 990_000.
        assertEquals(Arrays.asList("old.jpg", "mid.png", "new.jpg"), names(activity, 0));
        assertTrue(shown(activity, 0, R.id.rv_images));
        assertFalse(shown(activity, 0, R.id.AllowPermissionView));
        assertFalse(shown(activity, 0, R.id.loadingView));

        showTab(activity, 1);
        // showTab(1) also moves the pager to page 1.
        assertEquals(1, statusPage(activity).binding.viewPager.getCurrentItem());
        assertEquals(Collections.singletonList("clip.mp4"), names(activity, 1));
        assertTrue(shown(activity, 1, R.id.rv_videos));
        assertFalse(shown(activity, 1, R.id.AllowPermissionView));
    }

    @Test
    public void emptyFolderShowsTheEmptyStates() {
        statuses();

        MainScreen activity = launchToHome();
        viewmodel.StatusViewModel vm = statusPage(activity).getStatusViewModel();
        // An empty folder fills no adapter, so the test waits for both count LiveData values to be
        // set instead.
        waitFor(() -> vm.imageCount.getValue() != null && vm.videoCount.getValue() != null);

        assertEquals(0, (int) vm.imageCount.getValue());
        assertTrue(shown(activity, 0, R.id.emptyLayout));
        assertEquals(View.GONE, visibility(activity, 0, R.id.rv_images));
        // The Videos tab shows cons_pager as its empty state, while Images shows emptyLayout.
        assertTrue(shown(activity, 1, R.id.cons_pager));
        assertEquals(View.GONE, visibility(activity, 1, R.id.rv_videos));
    }

    /** The new-status broadcast (from the watcher service) and a swipe reload the lists. */
    @Test
    public void newStatusBroadcastAndSwipeReload() throws Exception {
        File dir = statuses();
        file(dir, "first.jpg", 940_000);
        MainScreen activity = launchToHome();
        waitFor(() -> adapter(activity, 0).getItemCount() == 1);

        file(dir, "second.jpg", 999_000);
        file(dir, "clip.mp4", 999_000);
        // The broadcast reloads both tabs and picks up the two files written after launch.
        activity.sendBroadcast(new Intent("NewStatusUpdated"));
        waitFor(() -> adapter(activity, 0).getItemCount() == 2 && adapter(activity, 1).getItemCount() == 1);
        assertEquals(Arrays.asList("first.jpg", "second.jpg"), names(activity, 0));

        file(dir, "third.mp4", 1_000_000);
        // A swipe on Videos alone lists third.mp4. The 700 ms idle lets the spinner stop.
        SwipeRefreshLayout swipe = swipe(activity, 1);
        waitFor(() -> adapter(activity, 1).getItemCount() == 2);
        idleFor(700);
        assertEquals(Arrays.asList("clip.mp4", "third.mp4"), names(activity, 1));
        assertFalse(swipe.isRefreshing());
    }

    /**
     * Newer app versions keep the statuses under Android/media, and the old folder holds only ".nomedia": the lists
     * come from Android/media, one list per load (the old folder's empty list must not follow and replace them).
     */
    @Test
    public void androidMediaFolderIsListedWhenTheOldOneHoldsOnlyNomedia() throws Exception {
        file(statuses(), ".nomedia", 100_000);
        File media = folder("Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        file(media, "a.jpg", 970_000);
        file(media, "b.mp4", 980_000);

        MainScreen activity = launchToHome();
        waitFor(() -> adapter(activity, 0).getItemCount() == 1 && adapter(activity, 1).getItemCount() == 1);
        viewmodel.StatusViewModel vm = statusPage(activity).getStatusViewModel();
        List<Integer> delivered = new ArrayList<>();
        // LiveData sends its current value to a new observer at once. Clearing the list drops that
        // replay, so only loads triggered by the swipe are counted.
        vm.statusLoadData.observeForever(list -> delivered.add(list.size()));
        delivered.clear();
        swipe(activity, 0);
        waitFor(() -> !delivered.isEmpty());
        // Real sleep plus idle give a second delivery time to arrive. Exactly [1] proves one list
        // of one image, and no empty list from the old folder afterwards.
        Thread.sleep(300);
        idleFor(100);

        assertEquals(Collections.singletonList(1), delivered);
        assertEquals(Collections.singletonList("a.jpg"), names(activity, 0));
        assertEquals(Collections.singletonList("b.mp4"), names(activity, 1));
    }
}
