package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static saveit.whatsappstatussaver.whatsappsaver.StatusScreen.*;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** J5: the Images and Videos tabs list the chosen app's status folder. */
public class StatusListTest extends AppTest {
    private File storage;

    @Before
    public void setUp() {
        storage = deviceStorage();
        install("com.whatsapp");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        delete(storage.getParentFile().getParentFile());
    }

    @Test
    public void bothTabsListTheStatusesOldestFirst() throws Exception {
        File dir = folder("WhatsApp/Media/.Statuses");
        status(dir, "new.jpg", 10);
        status(dir, "old.jpg", 300);
        status(dir, "mid.png", 100);
        status(dir, "clip.mp4", 50);
        status(dir, "notes.txt", 20);

        MainScreen activity = launchToHome();
        await(() -> adapter(activity, 0).getItemCount() == 3 && adapter(activity, 1).getItemCount() == 1);

        assertEquals(Arrays.asList("old.jpg", "mid.png", "new.jpg"), names(activity, 0));
        assertTrue(shown(activity, 0, R.id.rv_images));
        assertFalse(shown(activity, 0, R.id.AllowPermissionView));
        assertFalse(shown(activity, 0, R.id.loadingView));

        statusPage(activity).binding.tabLayout.getTabAt(1).select();
        idleFor(500);
        assertEquals(1, statusPage(activity).binding.viewPager.getCurrentItem());
        assertEquals(Collections.singletonList("clip.mp4"), names(activity, 1));
        assertTrue(shown(activity, 1, R.id.rv_videos));
        assertFalse(shown(activity, 1, R.id.AllowPermissionView));
    }

    @Test
    public void emptyFolderShowsTheEmptyStates() {
        folder("WhatsApp/Media/.Statuses");

        MainScreen activity = launchToHome();
        viewmodel.StatusViewModel vm = statusPage(activity).getStatusViewModel();
        await(() -> vm.imageCount.getValue() != null && vm.videoCount.getValue() != null);

        assertEquals(0, (int) vm.imageCount.getValue());
        assertTrue(shown(activity, 0, R.id.emptyLayout));
        assertEquals(View.GONE, visibility(activity, 0, R.id.rv_images));
        assertTrue(shown(activity, 1, R.id.cons_pager));
        assertEquals(View.GONE, visibility(activity, 1, R.id.rv_videos));
    }

    /** The new-status broadcast (from the watcher service) and a swipe reload the lists. */
    @Test
    public void newStatusBroadcastAndSwipeReload() throws Exception {
        File dir = folder("WhatsApp/Media/.Statuses");
        status(dir, "first.jpg", 60);
        MainScreen activity = launchToHome();
        await(() -> adapter(activity, 0).getItemCount() == 1);

        status(dir, "second.jpg", 1);
        status(dir, "clip.mp4", 1);
        activity.sendBroadcast(new Intent("NewStatusUpdated"));
        await(() -> adapter(activity, 0).getItemCount() == 2 && adapter(activity, 1).getItemCount() == 1);
        assertEquals(Arrays.asList("first.jpg", "second.jpg"), names(activity, 0));

        status(dir, "third.mp4", 0);
        SwipeRefreshLayout swipe = swipe(activity, 1);
        await(() -> adapter(activity, 1).getItemCount() == 2);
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
        status(folder("WhatsApp/Media/.Statuses"), ".nomedia", 900);
        File media = folder("Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        status(media, "a.jpg", 30);
        status(media, "b.mp4", 20);

        MainScreen activity = launchToHome();
        await(() -> adapter(activity, 0).getItemCount() == 1 && adapter(activity, 1).getItemCount() == 1);
        viewmodel.StatusViewModel vm = statusPage(activity).getStatusViewModel();
        List<Integer> delivered = new ArrayList<>();
        vm.statusLoadData.observeForever(list -> delivered.add(list.size()));
        delivered.clear();
        swipe(activity, 0);
        await(() -> !delivered.isEmpty());
        Thread.sleep(300);
        idleFor(100);

        assertEquals(Collections.singletonList(1), delivered);
        assertEquals(Collections.singletonList("a.jpg"), names(activity, 0));
        assertEquals(Collections.singletonList("b.mp4"), names(activity, 1));
    }
}
