/*
 * Tests multi-select on the status grids through the contextual action mode. A long press starts
 * the mode, whose title shows the number selected and which disappears when it ends. Menu items
 * then select all, share, save or delete the selection, and each of these actions ends the mode.
 * Selection is per grid: select-all on Images covers only its image rows. The mode also ends when
 * its last row is unticked or when its close button is tapped; after that a tap opens the preview
 * and a long press starts a fresh count.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import saveit.whatsappstatussaver.whatsappsaver.view.MediaPreviewActivity;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** J10: multi-select with the action mode. */
public class MultiSelectTest extends StatusGridBase {

    @Test
    public void longPressThenSelectAllSavesSharesAndDeletesEveryRow() throws Exception {
        File a = file(statuses(), "a.jpg", 1_000_000);
        File b = file(statuses(), "b.jpg", 2_000_000);
        File c = file(statuses(), "c.mp4", 3_000_000);
        File d = file(statuses(), "d.mp4", 4_000_000);
        MainScreen activity = launchToHome();

        // The long press selects the row pressed, here row 1, so the title reads 1.
        longPress(row(activity, R.id.rv_images, 1).findViewById(R.id.iv_main_photo));
        assertEquals("1", modeTitle(activity));
        tapMenu(activity, R.id.item_all_select);
        // Only the two images are in this grid, so select-all gives 2, not 4.
        assertEquals("2", modeTitle(activity));
        tapMenu(activity, R.id.item_share);
        // Sharing starts a chooser; the send intent it wraps is read from EXTRA_INTENT.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> shared = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Both content URIs are sent in grid order, a then b, whichever row started the selection.
        assertEquals(Arrays.asList(contentUri(a), contentUri(b)), shared);
        // A null title means the action mode has ended after the share.
        assertNull(modeTitle(activity));

        longPress(row(activity, R.id.rv_images, 0).findViewById(R.id.iv_main_photo));
        tapMenu(activity, R.id.item_all_select);
        tapMenu(activity, R.id.item_save);
        assertSaved(a);
        assertSaved(b);
        // One success toast covers the whole batch; tost_store_file is the same text a single save
        // shows.
        assertEquals(activity.getString(R.string.tost_store_file), ShadowToast.getTextOfLatestToast());
        assertNull(modeTitle(activity));

        // Tab 1 holds the videos grid, whose rows are long-pressed on rootElementVid rather than
        // on the photo view.
        showTab(activity, 1);
        longPress(row(activity, R.id.rv_videos, 0).findViewById(R.id.rootElementVid));
        tapMenu(activity, R.id.item_all_select);
        assertEquals("2", modeTitle(activity));
        tapMenu(activity, R.id.item_save);
        assertSaved(c);
        assertSaved(d);

        showTab(activity, 2);
        // The saved tab now lists all four copies, images and videos together, so select-all reads
        // 4.
        assertEquals(4, rows(activity, R.id.rv_savedStatus));
        longPress(row(activity, R.id.rv_savedStatus, 0).findViewById(R.id.iv_main_photo));
        tapMenu(activity, R.id.item_all_select);
        assertEquals("4", modeTitle(activity));
        tapMenu(activity, R.id.item_del);
        // Confirms the delete request the app raises; only after that are the files removed and
        // the grid emptied.
        answerDeleteRequest(activity, true);
        // Checked on disk as well as in the grid, so the delete actually removed every saved file.
        assertEquals(0, savedFolder().list().length);
        assertEquals(0, rows(activity, R.id.rv_savedStatus));
        assertEquals(activity.getString(R.string.txt_status_deleted), ShadowToast.getTextOfLatestToast());
        assertNull(modeTitle(activity));
    }

    /** A mode ends with its last row unticked, or by its close button; either way no row stays ticked and a new long press starts a new mode. */
    @Test
    public void anEmptySelectionOrTheCloseButtonEndsTheModeWithNoRowLeftTicked() throws Exception {
        file(statuses(), "a.jpg", 1_000_000);
        file(statuses(), "b.jpg", 2_000_000);
        MainScreen activity = launchToHome();
        // A long press on row 0 selects it; taps while the mode is open toggle rows instead of
        // opening them.
        longPress(image(activity, 0));
        tap(image(activity, 1));
        assertEquals("2", modeTitle(activity));
        tap(image(activity, 1));
        tap(image(activity, 0));
        // Unticking the last selected row ends the mode on its own, without the close button.
        assertNull(modeTitle(activity));

        longPress(image(activity, 0));
        assertEquals(View.VISIBLE, row(activity, R.id.rv_images, 0).findViewById(R.id.ic_icon_tick).getVisibility());
        tap(activity.findViewById(R.id.action_mode_close_button));
        assertNull(modeTitle(activity));
        // The close button clears the tick as well as the title, so no row remains marked once the
        // mode has ended.
        assertEquals(View.GONE, row(activity, R.id.rv_images, 0).findViewById(R.id.ic_icon_tick).getVisibility());
        tap(image(activity, 0));
        Intent opened = shadowOf(app).getNextStartedActivity();
        // With the mode over, a plain tap opens MediaPreviewActivity instead of selecting the row.
        assertEquals(MediaPreviewActivity.class.getName(), opened.getComponent().getClassName());
        longPress(image(activity, 1));
        // The new mode starts at 1, so row 0 from the closed mode was not carried over.
        assertEquals("1", modeTitle(activity));
    }

    /** Select-all selects every row unless all are selected already; then it clears them and ends the mode. */
    @Test
    public void selectAllAfterUntickingOneSelectsAllAgainAndTwiceEndsTheMode() throws Exception {
        file(savedFolder(), "a.jpg", 1_000_000);
        file(savedFolder(), "b.jpg", 2_000_000);
        file(savedFolder(), "c.mp4", 3_000_000);
        MainScreen activity = launchToHome();
        showTab(activity, 2);

        longPress(row(activity, R.id.rv_savedStatus, 0).findViewById(R.id.iv_main_photo));
        tapMenu(activity, R.id.item_all_select);
        assertEquals("3", modeTitle(activity));
        // A tap inside the mode unticks row 1, leaving 2 of 3 selected.
        tap(row(activity, R.id.rv_savedStatus, 1).findViewById(R.id.iv_main_photo));
        assertEquals("2", modeTitle(activity));
        tapMenu(activity, R.id.item_all_select);
        // Because not all rows were selected, select-all selects every row again instead of
        // clearing them.
        assertEquals("3", modeTitle(activity));
        tapMenu(activity, R.id.item_all_select);
        assertNull(modeTitle(activity));
        // Rows of the saved grid use ic_icon_tick_CV for their tick; it is hidden once select-all
        // has cleared the selection.
        assertEquals(View.GONE, row(activity, R.id.rv_savedStatus, 2).findViewById(R.id.ic_icon_tick_CV).getVisibility());
    }

    /** A row's view is looked up each time: a changed row may be bound to a new view. */
    private static View image(MainScreen activity, int position) {
        return row(activity, R.id.rv_images, position).findViewById(R.id.iv_main_photo);
    }
}
