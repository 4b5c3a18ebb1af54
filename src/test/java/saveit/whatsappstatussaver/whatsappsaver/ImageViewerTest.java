/*
 * Opens MediaPreviewActivity from the status and saved lists and checks the image pager: the start
 * page, the decoded size, saving, the already-saved tick, sharing through a content URI, and
 * deleting through MediaStoreStandIn's confirmation. file() writes each file's name as its
 * content, so "c.jpg" is 5 bytes. The lists show the oldest last-modified first, so the chosen
 * times fix the row order.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import saveit.whatsappstatussaver.whatsappsaver.view.MediaPreviewActivity;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** J12: the image viewer. */
public class ImageViewerTest extends ViewerTest {

    /** Native graphics: Glide decodes the status files as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void swipeSaveAndShareAStatusImage() throws Exception {
        // The times 1,000,000, 2,000,000 and 3,000,000 make a.jpg row 0, b.png row 1 and c.jpg row
        // 2.
        file(statuses(), "a.jpg", 1_000_000);
        // A real image, as wide as the page, so that the viewer's fit to the page keeps its size
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // The height is three quarters of the width: for example, a width of 720 gives 720 * 3 / 4
        // = 540.
        Bitmap picture = Bitmap.createBitmap(width, width * 3 / 4, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File png = new File(statuses(), "b.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        png.setLastModified(2_000_000);
        file(statuses(), "c.jpg", 3_000_000);
        MainScreen activity = homeOnTab(0);
        // Tapping row 1 opens the viewer on page 1, as asserted below.
        tap(row(activity, R.id.rv_images, 1).findViewById(R.id.iv_main_photo));
        ActivityController<MediaPreviewActivity> viewer = openViewer(MediaPreviewActivity.class);
        View root = viewer.get().getWindow().getDecorView();
        ViewPager pager = root.findViewById(R.id.image_view_pager);
        assertEquals(1, pager.getCurrentItem());
        ImageView shown = null;
        // The pager's children are not kept in page order, so the visible page is the child whose
        // left edge equals the pager's scroll.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) shown = (ImageView) pager.getChildAt(i);
        }
        // This copy is effectively final, which the lambda below needs.
        ImageView page = shown;
        // Glide decodes on background threads, so the main looper runs until the drawable is set,
        // for at most 10 s.
        assertTrue(waitFor(() -> page.getDrawable() != null));
        Drawable image = page.getDrawable();
        // An intrinsic size equal to the bitmap's shows that b.png was decoded at full size.
        assertEquals(picture.getWidth(), image.getIntrinsicWidth());
        assertEquals(picture.getHeight(), image.getIntrinsicHeight());

        // Page 2 is c.jpg.
        pager.setCurrentItem(2);
        click(root, R.id.save_full_img);
        File saved = new File(savedFolder(), "c.jpg");
        View tick = root.findViewById(R.id.tv_tic_already_saved);
        // Saving finishes off the main thread. It is done when the copy holds "c.jpg"'s 5 bytes
        // and the tick is shown.
        waitFor(() -> saved.length() == 5 && tick.isShown());
        assertEquals("c.jpg", new String(Files.readAllBytes(saved.toPath())));
        assertTrue(tick.isShown());
        assertFalse(root.findViewById(R.id.save_full_img).isShown());
        click(root, R.id.tv_tic_already_saved);
        assertEquals(viewer.get().getString(R.string.txt_already_saved), ShadowToast.getTextOfLatestToast());

        click(root, R.id.btn_share);
        // Share starts a chooser with the share intent in EXTRA_INTENT. The stream is a content
        // URI served through the FileProvider that installProviders sets up.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("c.jpg 5", nameAndSize(uri));
    }

    @Test
    public void deleteASavedImage() throws Exception {
        File first = file(savedFolder(), "x.jpg", 1_000_000);
        File second = file(savedFolder(), "y.jpg", 2_000_000);
        // Tab 2 is Saved, where the older x.jpg is row 0 and y.jpg is row 1.
        MainScreen activity = homeOnTab(2);
        assertEquals(2, rows(activity, R.id.rv_savedStatus));
        tap(row(activity, R.id.rv_savedStatus, 1).findViewById(R.id.iv_main_photo));
        ActivityController<MediaPreviewActivity> viewer = openViewer(MediaPreviewActivity.class);
        View root = viewer.get().getWindow().getDecorView();
        // Saved files already sit in the save folder, so the save button is hidden.
        assertFalse(root.findViewById(R.id.save_full_img).isShown());

        click(root, R.id.del_full_img);
        // Allowing deletes exactly the files named in the request, then returns RESULT_OK.
        answerDeleteRequest(viewer.get(), true);
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertEquals(viewer.get().getString(R.string.txt_status_deleted), ShadowToast.getTextOfLatestToast());
        // The deleted page leaves the adapter, so one page remains.
        assertEquals(1, ((ViewPager) root.findViewById(R.id.image_view_pager)).getAdapter().getCount());

        click(root, R.id.btnback);
        assertTrue(viewer.get().isFinishing());
        // Back on home, the saved list has dropped the deleted row.
        backHome(viewer.get());
        assertEquals(1, rows(activity, R.id.rv_savedStatus));
    }

    @Test
    public void deleteRequestRefusedThenDeleteOfTheLastImage() throws Exception {
        File only = file(savedFolder(), "x.jpg", 1_000_000);
        MainScreen activity = homeOnTab(2);
        tap(row(activity, R.id.rv_savedStatus, 0).findViewById(R.id.iv_main_photo));
        ActivityController<MediaPreviewActivity> viewer = openViewer(MediaPreviewActivity.class);
        View root = viewer.get().getWindow().getDecorView();
        ViewPager pager = root.findViewById(R.id.image_view_pager);

        click(root, R.id.del_full_img);
        // A refusal returns RESULT_CANCELED: the file, its page and the viewer all stay.
        answerDeleteRequest(viewer.get(), false);
        assertTrue(only.exists());
        assertEquals(1, pager.getAdapter().getCount());
        assertFalse(viewer.get().isFinishing());

        click(root, R.id.del_full_img);
        answerDeleteRequest(viewer.get(), true);
        assertFalse(only.exists());
        // Deleting the last page closes the viewer. Its result carries "isDeletedSomeStatus" so
        // home can reload.
        assertTrue(viewer.get().isFinishing());
        assertTrue(shadowOf(viewer.get()).getResultIntent().getBooleanExtra("isDeletedSomeStatus", false));
        backHome(viewer.get());
        assertEquals(0, rows(activity, R.id.rv_savedStatus));
        // With no rows left, the saved tab shows its empty layout.
        assertTrue(activity.findViewById(R.id.emptyLayout).isShown());
    }
}
