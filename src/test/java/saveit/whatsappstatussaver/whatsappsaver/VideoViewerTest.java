/*
 * Tests the full-screen video viewer, opened from home's videos tab (1) or saved tab (2) and then
 * brought up with ViewerTest's openViewer. The tests cover stepping between videos, saving,
 * sharing, deleting, a save that fails, and whether the save button or the already-saved tick is
 * shown. playing() reads the Uri of the media item that the current pager page's player holds, and
 * the tests compare it with Uri.fromFile of their fixture files. The files made with file() hold
 * their own name as content, as the read-back after a save shows, so a full copy of "b.mp4" is 5
 * bytes long. Delete results are checked back on home through backHome.
 */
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
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import adapters.VideosPagerAdapter;
import app.ads.ui.StatusFileManager;
import fullscreen.DeleteFileHandler;
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.VideoPlayerFragment;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

/** J13: the video viewer. */
public class VideoViewerTest extends ViewerTest {

    /** The video the shown page's player plays. */
    static Uri playing(FullScreenActivity viewer) {
        // The adapter's item at the pager's current index is the page on screen, and its player's
        // current media item gives the Uri.
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        VideoPlayerFragment page = (VideoPlayerFragment) ((VideosPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return page.player.getCurrentMediaItem().localConfiguration.uri;
    }

    @Test
    public void playNextSaveAndShareAStatusVideo() throws Exception {
        File first = file(statuses(), "a.mp4", 1_000_000);
        File second = file(statuses(), "b.mp4", 2_000_000);
        MainScreen activity = homeOnTab(1);
        tap(row(activity, R.id.rv_videos, 0));
        ActivityController<FullScreenActivity> viewer = openViewer(FullScreenActivity.class);
        View root = viewer.get().getWindow().getDecorView();
        // Row 0 of the videos tab opens the viewer at the first file.
        assertEquals(Uri.fromFile(first), playing(viewer.get()));

        click(root, R.id.next_btn);
        assertEquals(Uri.fromFile(second), playing(viewer.get()));
        click(root, R.id.previous_btn);
        assertEquals(Uri.fromFile(first), playing(viewer.get()));
        // Back on the second video, so save and share both act on b.mp4.
        click(root, R.id.next_btn);

        click(root, R.id.save_full_img);
        File saved = new File(savedFolder(), "b.mp4");
        View tick = root.findViewById(R.id.tv_tic_already_saved);
        // Saving completes off the click, so the test waits for both the full 5-byte copy and the
        // tick.
        waitFor(() -> saved.length() == 5 && tick.isShown());
        assertEquals("b.mp4", new String(Files.readAllBytes(saved.toPath())));
        assertTrue(tick.isShown());

        click(root, R.id.btn_share);
        // Share starts a chooser, and the send intent sits inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Queried through the app's provider, the shared stream reports the shown video's name and
        // its 5 bytes.
        assertEquals("b.mp4 5", nameAndSize(share.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void deleteASavedVideo() throws Exception {
        File first = file(savedFolder(), "x.mp4", 1_000_000);
        File second = file(savedFolder(), "y.mp4", 2_000_000);
        MainScreen activity = homeOnTab(2);
        assertEquals(2, rows(activity, R.id.rv_savedStatus));
        tap(row(activity, R.id.rv_savedStatus, 1));
        ActivityController<FullScreenActivity> viewer = openViewer(FullScreenActivity.class);
        View root = viewer.get().getWindow().getDecorView();
        assertEquals(Uri.fromFile(second), playing(viewer.get()));
        // A file opened from the saved folder shows no save button.
        assertFalse(root.findViewById(R.id.save_full_img).isShown());

        click(root, R.id.del_full_img);
        // Answers yes to the delete request the viewer raised for the shown video.
        answerDeleteRequest(viewer.get(), true);
        assertFalse(second.exists());
        assertTrue(first.exists());

        click(root, R.id.btnback);
        assertTrue(viewer.get().isFinishing());
        // The result carries the flag home reads to learn that a status was deleted.
        assertTrue(shadowOf(viewer.get()).getResultIntent().getBooleanExtra("isDeletedSomeStatus", false));
        backHome(viewer.get());
        // Only after home receives the viewer's result does the saved list drop from 2 rows to 1.
        assertEquals(1, rows(activity, R.id.rv_savedStatus));
    }

    /** The status is gone when save is tapped (it has expired): the viewer says once that it could not save it, and keeps its save button. */
    @Test
    public void aSaveThatFailsSaysSoOnce() throws Exception {
        File status = file(statuses(), "a.mp4", 1_000_000);
        MainScreen activity = homeOnTab(1);
        tap(row(activity, R.id.rv_videos, 0));
        ActivityController<FullScreenActivity> viewer = openViewer(FullScreenActivity.class);
        View root = viewer.get().getWindow().getDecorView();
        // The toast count is taken before the save, so only toasts caused by the save are counted.
        int toasts = ShadowToast.shownToastCount();
        // The file goes after the viewer opened it, so the viewer still shows a status that no
        // longer exists.
        status.delete();

        click(root, R.id.save_full_img);
        String failed = viewer.get().getString(R.string.tost_failed_store_file);
        assertTrue(waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        // The extra wait gives a second toast time to appear; the count then shows there was just
        // one.
        idleFor(600);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(new File(savedFolder(), "a.mp4").exists());
        // After the failure the save button stays and the tick stays hidden.
        assertTrue(root.findViewById(R.id.save_full_img).isShown());
        assertFalse(root.findViewById(R.id.tv_tic_already_saved).isShown());
    }

    @Test
    public void aSavedVideoAmongSavedImagesOpensAtItself() throws Exception {
        // The saved tab holds an image before the videos, and the test expects row 1 to be x.mp4.
        // Among videos only, index 1 would be y.mp4, so opening at x shows the tab position is
        // mapped to the right video.
        file(savedFolder(), "a.jpg", 1_000_000);
        File first = file(savedFolder(), "x.mp4", 2_000_000);
        file(savedFolder(), "y.mp4", 3_000_000);
        MainScreen activity = homeOnTab(2);
        tap(row(activity, R.id.rv_savedStatus, 1));
        ActivityController<FullScreenActivity> viewer = openViewer(FullScreenActivity.class);
        assertEquals(Uri.fromFile(first), playing(viewer.get()));
        click(viewer.get().getWindow().getDecorView(), R.id.btn_share);
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("x.mp4 5", nameAndSize(share.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void saveOrTickFollowsTheVideoShown() throws Exception {
        file(statuses(), "a.mp4", 1_000_000);
        file(statuses(), "b.mp4", 2_000_000);
        // A copy of a.mp4 already sits in the saved folder, so a shows the tick while b shows the
        // save button.
        file(savedFolder(), "a.mp4", 1_000_000);
        MainScreen activity = homeOnTab(1);
        tap(row(activity, R.id.rv_videos, 0));
        ActivityController<FullScreenActivity> viewer = openViewer(FullScreenActivity.class);
        View root = viewer.get().getWindow().getDecorView();
        assertTrue(root.findViewById(R.id.tv_tic_already_saved).isShown());
        assertFalse(root.findViewById(R.id.save_full_img).isShown());
        // Tapping the tick only shows the already-saved message.
        click(root, R.id.tv_tic_already_saved);
        assertEquals(viewer.get().getString(R.string.txt_already_saved), ShadowToast.getTextOfLatestToast());

        click(root, R.id.next_btn);
        assertTrue(root.findViewById(R.id.save_full_img).isShown());
        assertFalse(root.findViewById(R.id.tv_tic_already_saved).isShown());
    }

    /**
     * Below Android 11 the delete button confirms in the app's own dialog, whose yes runs DeleteFileHandler and
     * returns "deletedPos"; only SDK 35 runs here, so the test shows that dialog as deleteVideo does there. The
     * Saved tab drops that video, and no other file goes: not the other saved ones, nor the statuses of the Images
     * tab, which resumes with it and reads the same delete marker ("positionOfImg", "DeleteImage").
     */
    @Test
    public void deleteBelowAndroid11RemovesThatVideoOnly() throws Exception {
        File status = file(statuses(), "s.jpg", 1_000_000);
        File otherStatus = file(statuses(), "t.jpg", 2_000_000);
        File image = file(savedFolder(), "a.jpg", 1_000_000);
        File first = file(savedFolder(), "x.mp4", 2_000_000);
        File second = file(savedFolder(), "y.mp4", 3_000_000);
        MainScreen activity = homeOnTab(2);
        tap(row(activity, R.id.rv_savedStatus, 1));
        FullScreenActivity viewer = openViewer(FullScreenActivity.class).get();
        // The dialog is opened directly with the viewer's current videoPosition and a delete
        // handler bound to the viewer.
        StatusFileManager.actions.showDeleteSingleFileDialog(viewer,
                new FileModel(first, Uri.fromFile(first), FileModel.Video), viewer.videoPosition, new DeleteFileHandler(viewer));
        // Yes runs the handler, which finishes the viewer.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cv_btn_yes).performClick();
        assertTrue(viewer.isFinishing());
        backHome(viewer);
        // The saved tab goes from 3 rows to 2: a.jpg and y.mp4 remain.
        assertEquals(2, rows(activity, R.id.rv_savedStatus));
        assertFalse(first.exists());
        assertTrue(image.exists());
        assertTrue(second.exists());
        assertTrue(status.exists());
        assertTrue(otherStatus.exists());
        // The images tab still lists both statuses after resuming.
        assertEquals(2, rows(activity, R.id.rv_images));
    }
}
