/*
 * Tests saving and sharing a single status from the Images and Videos grids. A save copies the
 * file into the saved folder, shows a toast and swaps the row's save icon for a tick; a status
 * that has vanished from its folder shows the failure toast instead and leaves the row unchanged.
 * Share starts a chooser around an ACTION_SEND carrying the file's content URI and a read grant.
 * Ticks for statuses saved earlier appear as soon as the grids are listed, matched by file name in
 * the saved folder.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** J8 and J9: save and share one status from the grid. */
public class SaveShareTest extends StatusGridBase {

    @Test
    public void savingFromTheGridCopiesTheStatusAndShowsTheToastAndTheTick() throws Exception {
        File image = file(statuses(), "a.jpg", 1_000_000);
        File video = file(statuses(), "b.mp4", 2_000_000);
        MainScreen activity = launchToHome();

        View imageRow = row(activity, R.id.rv_images, 0);
        tap(imageRow.findViewById(R.id.tv_img_save));
        assertSaved(image);
        // The tick is set after the copy finishes, so the test waits for it instead of checking at
        // once.
        waitFor(() -> imageRow.findViewById(R.id.tv_tic_already_saved).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.tost_store_file), ShadowToast.getTextOfLatestToast());
        // The save icon is hidden and the tick shown in its place, so a saved row cannot be saved
        // again from the grid.
        assertEquals(View.GONE, imageRow.findViewById(R.id.tv_img_save).getVisibility());
        assertEquals(View.VISIBLE, imageRow.findViewById(R.id.tv_tic_already_saved).getVisibility());

        showTab(activity, 1);
        // Toasts are cleared so the check below sees the video save's own toast, not the image's.
        ShadowToast.reset();
        View videoRow = row(activity, R.id.rv_videos, 0);
        tap(videoRow.findViewById(R.id.tv_vid_save));
        assertSaved(video);
        waitFor(() -> videoRow.findViewById(R.id.tv_vid_already_saved).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.tost_store_file), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, videoRow.findViewById(R.id.tv_vid_save).getVisibility());
        assertEquals(View.VISIBLE, videoRow.findViewById(R.id.tv_vid_already_saved).getVisibility());
    }

    /** A status gone from its folder before its save (WhatsApp drops it after a day): the failure shows, the save stays. */
    @Test
    public void aStatusGoneBeforeItsSaveShowsTheFailureAndNoTick() throws Exception {
        File image = file(statuses(), "a.jpg", 1_000_000);
        MainScreen activity = launchToHome();
        View imageRow = row(activity, R.id.rv_images, 0);
        // The file is deleted after the grid has listed it, so the row is still present when its
        // save is tapped.
        assertTrue(image.delete());

        ShadowToast.reset();
        tap(imageRow.findViewById(R.id.tv_img_save));
        String failed = activity.getString(R.string.tost_failed_store_file);
        // The failure is reported asynchronously, so the test waits for its toast to appear.
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // No success toast appeared as well, so the failed save is not reported twice.
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.tost_store_file)));
        assertEquals(View.VISIBLE, imageRow.findViewById(R.id.tv_img_save).getVisibility());
        assertEquals(View.GONE, imageRow.findViewById(R.id.tv_tic_already_saved).getVisibility());
        // The row keeps its save icon and no copy is left in the saved folder.
        assertFalse(new File(savedFolder(), "a.jpg").exists());
    }

    @Test
    public void shareStartsAChooserWithTheStatusContentUri() throws Exception {
        File image = file(statuses(), "a.jpg", 1_000_000);
        File video = file(statuses(), "b.mp4", 2_000_000);
        MainScreen activity = launchToHome();

        tap(row(activity, R.id.rv_images, 0).findViewById(R.id.tv_img_share));
        assertSharedContentOf(image);
        showTab(activity, 1);
        tap(row(activity, R.id.rv_videos, 0).findViewById(R.id.tv_vid_share));
        // Video rows use their own share view, tv_vid_share, and send the file's content URI in
        // the same way.
        assertSharedContentOf(video);
    }

    /** The tick is looked up by the status's name in the saved folder whenever a row is bound (videos off the main thread). */
    @Test
    public void aStatusSavedBeforeShowsTheTickWhenListed() throws Exception {
        file(statuses(), "a.jpg", 1_000_000);
        file(statuses(), "b.jpg", 2_000_000);
        file(statuses(), "c.mp4", 3_000_000);
        file(statuses(), "d.mp4", 4_000_000);
        // Saved copies exist for b.jpg and c.mp4 only, so image row 1 and video row 0 get ticks
        // while image row 0 and video row 1 do not.
        file(savedFolder(), "b.jpg", 1);
        file(savedFolder(), "c.mp4", 1);
        MainScreen activity = launchToHome();
        // Waits on the first video row, whose tick arrives off the main thread, before any row is
        // checked.
        waitFor(() -> row(activity, R.id.rv_videos, 0).findViewById(R.id.tv_vid_already_saved).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, row(activity, R.id.rv_images, 0).findViewById(R.id.tv_img_save).getVisibility());
        assertEquals(View.GONE, row(activity, R.id.rv_images, 0).findViewById(R.id.tv_tic_already_saved).getVisibility());
        assertEquals(View.GONE, row(activity, R.id.rv_images, 1).findViewById(R.id.tv_img_save).getVisibility());
        assertEquals(View.VISIBLE, row(activity, R.id.rv_images, 1).findViewById(R.id.tv_tic_already_saved).getVisibility());
        assertEquals(View.VISIBLE, row(activity, R.id.rv_videos, 0).findViewById(R.id.tv_vid_already_saved).getVisibility());
        assertEquals(View.GONE, row(activity, R.id.rv_videos, 1).findViewById(R.id.tv_vid_already_saved).getVisibility());
        assertEquals(View.VISIBLE, row(activity, R.id.rv_videos, 1).findViewById(R.id.tv_vid_save).getVisibility());
    }

    private static void assertSharedContentOf(File file) throws Exception {
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The status is sent as an ACTION_SEND wrapped in the chooser's EXTRA_INTENT, not as the
        // chooser's own data.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The read grant is tested as a bit, since other flags may also be set on the send intent.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is the file's content URI from contentUri, never a file path.
        assertEquals(contentUri(file), uri);
    }
}
