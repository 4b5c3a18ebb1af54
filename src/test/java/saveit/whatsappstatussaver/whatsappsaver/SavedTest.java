/*
 * Tests the third home tab (index 2), which lists the files in the saved folder. Each test writes
 * files with file(savedFolder(), ...), opens home, switches to tab 2 and then works its rows
 * through tap, checking the files on disk, the row count, the visibility of views and the intents
 * that were started. A delete is not immediate: answerDeleteRequest answers the request with true
 * or false, and the result is checked only after that answer. The @Before inherited from
 * StatusGridBase runs whatsAppWithStorage before each test.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;

import org.junit.Test;

import saveit.whatsappstatussaver.whatsappsaver.view.MediaPreviewActivity;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

/** J11: the Saved tab. */
public class SavedTest extends StatusGridBase {

    @Test
    public void savedFilesAreListedAndDeletingOneRemovesItFromDiskAndList() throws Exception {
        File image = file(savedFolder(), "a.jpg", 1_000_000);
        File video = file(savedFolder(), "b.mp4", 2_000_000);
        MainScreen activity = launchToHome();
        showTab(activity, 2);

        // Two files give two rows. The permission view stays gone because storage access is
        // already set up by the base class.
        assertEquals(2, rows(activity, R.id.rv_savedStatus));
        assertEquals(View.GONE, activity.findViewById(R.id.allowPermissionView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_savedStatus).getVisibility());
        // Row 0 is a.jpg and row 1 is b.mp4, which matches tappingASavedRowOpensItsViewer, where
        // row 0 opens the image.
        View imageRow = row(activity, R.id.rv_savedStatus, 0);
        // A saved image row hides its save button, while the video row at index 1 shows its delete
        // button.
        assertEquals(View.GONE, imageRow.findViewById(R.id.tv_img_save).getVisibility());
        assertEquals(View.VISIBLE, row(activity, R.id.rv_savedStatus, 1).findViewById(R.id.tv_vid_del).getVisibility());

        // Tapping delete only raises the request. Approving it with true removes the image alone
        // and leaves one row.
        tap(imageRow.findViewById(R.id.tv_img_del));
        answerDeleteRequest(activity, true);
        assertFalse(image.exists());
        assertTrue(video.exists());
        assertEquals(1, rows(activity, R.id.rv_savedStatus));
    }

    /** Cancelling the system's request keeps file and row; deleting the last file shows the empty state. */
    @Test
    public void aCancelledDeleteKeepsTheFileAndDeletingTheLastShowsTheEmptyState() throws Exception {
        File video = file(savedFolder(), "b.mp4", 2_000_000);
        MainScreen activity = launchToHome();
        showTab(activity, 2);

        // The first answer is false, so both the file and its row must survive.
        tap(row(activity, R.id.rv_savedStatus, 0).findViewById(R.id.tv_vid_del));
        answerDeleteRequest(activity, false);
        assertTrue(video.exists());
        assertEquals(1, rows(activity, R.id.rv_savedStatus));

        // The same row 0 is deleted again, and this time it is approved. Zero rows switch the tab
        // to tvNoStatus and hide the list.
        tap(row(activity, R.id.rv_savedStatus, 0).findViewById(R.id.tv_vid_del));
        answerDeleteRequest(activity, true);
        assertFalse(video.exists());
        assertEquals(0, rows(activity, R.id.rv_savedStatus));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoStatus).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_savedStatus).getVisibility());
    }

    @Test
    public void tappingASavedRowOpensItsViewer() throws Exception {
        File image = file(savedFolder(), "a.jpg", 1_000_000);
        File video = file(savedFolder(), "b.mp4", 2_000_000);
        MainScreen activity = launchToHome();
        showTab(activity, 2);

        // Image rows open from iv_main_photo and video rows from rootElementVid, and each opens a
        // different activity.
        tap(row(activity, R.id.rv_savedStatus, 0).findViewById(R.id.iv_main_photo));
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaPreviewActivity.class.getName(), viewer.getComponent().getClassName());
        // The image viewer gets the plain file path in "CurrentImagePath", while the player gets a
        // file Uri string in "videoUri".
        assertEquals(image.getPath(), viewer.getStringExtra("CurrentImagePath"));
        tap(row(activity, R.id.rv_savedStatus, 1).findViewById(R.id.rootElementVid));
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(Uri.fromFile(video).toString(), player.getStringExtra("videoUri"));
    }

    /** A saved file is shared through the provider's Download root. */
    @Test
    public void sharingASavedFileSendsItsContentUri() throws Exception {
        File image = file(savedFolder(), "a.jpg", 1_000_000);
        MainScreen activity = launchToHome();
        showTab(activity, 2);

        tap(row(activity, R.id.rv_savedStatus, 0).findViewById(R.id.tv_img_share));
        // The started activity wraps the real send intent in EXTRA_INTENT.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream is the FileProvider content Uri built by contentUri, not a file path.
        assertEquals(contentUri(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void swipeRefreshListsAFileSavedSinceTheTabWasShown() throws Exception {
        file(savedFolder(), "a.jpg", 1_000_000);
        MainScreen activity = launchToHome();
        showTab(activity, 2);
        assertEquals(1, rows(activity, R.id.rv_savedStatus));

        // b.jpg appears after the tab was shown, so the list still has one row until the pull.
        file(savedFolder(), "b.jpg", 2_000_000);
        // The refresh layout is the list's direct parent. pull starts a refresh on it.
        SwipeRefreshLayout swipe = pull((SwipeRefreshLayout) activity.findViewById(R.id.rv_savedStatus).getParent());
        // One second of idle lets the reload finish and the spinner stop, so the count becomes 2
        // and isRefreshing is false.
        idleFor(1000);
        assertEquals(2, rows(activity, R.id.rv_savedStatus));
        assertFalse(swipe.isRefreshing());
    }
}
