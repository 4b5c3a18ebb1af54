package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import adapters.VideosPagerAdapter;
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.VideoPlayerFragment;
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

/** J13: the video viewer. */
public class VideoViewerTest extends ViewerTest {

    /** The video the shown page's player plays. */
    static Uri playing(FullScreenActivity viewer) {
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        VideoPlayerFragment page = (VideoPlayerFragment) ((VideosPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return page.player.getCurrentMediaItem().localConfiguration.uri;
    }

    @Test
    public void playNextSaveAndShareAStatusVideo() throws Exception {
        File first = statusFile("a.mp4");
        File second = statusFile("b.mp4");
        homeOnTab(1);
        tapRow(R.id.rv_videos, 0, 0);
        ActivityController<FullScreenActivity> viewer = openViewer(FullScreenActivity.class);
        View root = viewer.get().getWindow().getDecorView();
        assertEquals(Uri.fromFile(first), playing(viewer.get()));

        click(root, R.id.next_btn);
        assertEquals(Uri.fromFile(second), playing(viewer.get()));

        click(root, R.id.save_full_img);
        File saved = new File(savedFolder(), "b.mp4");
        waitFor(saved);
        assertEquals("b.mp4", new String(java.nio.file.Files.readAllBytes(saved.toPath())));
        assertTrue(root.findViewById(R.id.tv_tic_already_saved).isShown());

        click(root, R.id.btn_share);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("b.mp4 5", nameAndSize(share.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void deleteASavedVideo() throws Exception {
        File first = savedFile("x.mp4");
        File second = savedFile("y.mp4");
        homeOnTab(2);
        assertEquals(2, rows(R.id.rv_savedStatus));
        tapRow(R.id.rv_savedStatus, 1, 0);
        ActivityController<FullScreenActivity> viewer = openViewer(FullScreenActivity.class);
        View root = viewer.get().getWindow().getDecorView();
        assertEquals(Uri.fromFile(second), playing(viewer.get()));
        assertFalse(root.findViewById(R.id.save_full_img).isShown());

        click(root, R.id.del_full_img);
        confirmDelete(viewer.get());
        assertFalse(second.exists());
        assertTrue(first.exists());

        click(root, R.id.btnback);
        assertTrue(viewer.get().isFinishing());
        backHome(viewer.get());
        assertEquals(1, rows(R.id.rv_savedStatus));
    }
}
