/*
 * Tests the storage permission prompt, which StatusDialogsKt.permissionDialog holds. Each test
 * installs the package and writes one status, a.jpg, and saved points to where its copy should
 * land. saveFirstAsOnAndroid10 clicks a tab's first save button with SDK_INT set to Q, so the
 * permission path runs, and then restores the level. The tests cover four cases: the prompt plus
 * Allow leads to TedPermissionActivity, and granting completes the save; a granted save runs
 * without any prompt; a granted save of a deleted status fails; and an earlier denial sends the
 * user to app settings.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static saveit.whatsappstatussaver.whatsappsaver.StatusScreen.*;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.permission.PermissionUtils;
import dialogs.StatusDialogsKt;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** J7: the storage permission prompt (StatusDialogsKt.checkStoragePermission). */
public class StoragePermissionTest extends AppTest {
    /**
     * The expected copy in the saved folder. Whether it exists is what each test checks as the
     * save's result.
     */
    private File saved;

    @Before
    public void whatsAppWithAStatus() throws Exception {
        install("com.whatsapp");
        file(statuses(), "a.jpg", 940_000);
        saved = new File(savedFolder(), "a.jpg");
    }

    private static Dialog prompt() {
        // The static dialog stays null until a prompt is built.
        // grantedSaveRunsTheCallbackWithoutPrompt relies on that.
        return StatusDialogsKt.permissionDialog;
    }

    private static String buttonText() {
        return ((TextView) prompt().findViewById(R.id.btnAction)).getText().toString();
    }

    private static void saveFirstImageAsOnAndroid10(MainScreen activity) {
        saveFirstAsOnAndroid10(activity, 0, R.id.rv_images, R.id.tv_img_save);
    }

    /** The grid's save asks for storage up to Android 10; the app runs on 15, so the save of the tab's first row runs as on 10. */
    private static void saveFirstAsOnAndroid10(MainScreen activity, int tab, int listId, int saveId) {
        // Overwrites the static SDK_INT. The finally block puts back VANILLA_ICE_CREAM even if the
        // click throws, so later code and tests run at the usual level again.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            click(tab(activity, tab).requireView().findViewById(listId), saveId);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }

    @Test
    public void saveWithoutPermissionShowsThePromptAndAllowRequestsIt() {
        MainScreen activity = launchToHome();
        waitFor(() -> adapter(activity, 0).getItemCount() == 1);
        // home asks once on start; closed here
        assertTrue(prompt().isShowing());
        click(prompt().getWindow().getDecorView(), R.id.btnCloseDailog);
        assertFalse(prompt().isShowing());

        saveFirstImageAsOnAndroid10(activity);
        assertTrue(prompt().isShowing());
        // On a first request the button reads txt_allow_permission. After an earlier denial it
        // reads txt_go_to_setting instead.
        assertEquals(activity.getString(R.string.txt_allow_permission), buttonText());
        click(prompt().getWindow().getDecorView(), R.id.btnAllowPermission);

        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), request.getComponent().getClassName());
        // The request carries the STORAGE permission array.
        assertArrayEquals(STORAGE, request.getStringArrayExtra("permissions"));
        assertFalse(saved.exists());

        // the user grants: TedPermission reports it to the save's callback, which saves the status
        shadowOf(app).grantPermissions(STORAGE);
        // Building TedPermissionActivity from the request reports the granted permissions back.
        // The save runs only after this step.
        Robolectric.buildActivity(TedPermissionActivity.class, request).setup();
        // Waits for both the copy and the row's already-saved tick.
        waitFor(() -> saved.exists() && visibility(activity, 0, R.id.tv_tic_already_saved) == View.VISIBLE);
        assertTrue(saved.exists());
        assertEquals(activity.getString(R.string.tost_store_file), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantedSaveRunsTheCallbackWithoutPrompt() {
        shadowOf(app).grantPermissions(STORAGE);
        MainScreen activity = launchToHome();
        waitFor(() -> adapter(activity, 0).getItemCount() == 1);

        saveFirstImageAsOnAndroid10(activity);
        waitFor(() -> saved.exists());
        assertTrue(saved.exists());
        // The permission was granted before launch, so neither home nor the save ever built a
        // prompt.
        assertNull(prompt());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Storage granted, up to Android 10 the save runs at once; a status gone from its folder by then shows the failure. */
    @Test
    public void grantedSaveOfAStatusGoneMeanwhileShowsTheFailureAndNoTick() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        File video = file(statuses(), "b.mp4", 950_000);
        MainScreen activity = launchToHome();
        waitFor(() -> adapter(activity, 0).getItemCount() == 1 && adapter(activity, 1).getItemCount() == 1);
        // Both sources are deleted after they were listed. The rows stay, but their files are
        // gone.
        assertTrue(new File(statuses(), "a.jpg").delete());
        assertTrue(video.delete());
        String failed = activity.getString(R.string.tost_failed_store_file);

        // Resets toasts so the latest toast comes from this save alone.
        ShadowToast.reset();
        saveFirstImageAsOnAndroid10(activity);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // After the failure the save button stays visible and the tick stays hidden.
        assertEquals(View.VISIBLE, visibility(activity, 0, R.id.tv_img_save));
        assertEquals(View.GONE, visibility(activity, 0, R.id.tv_tic_already_saved));
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.tost_store_file)));

        ShadowToast.reset();
        saveFirstAsOnAndroid10(activity, 1, R.id.rv_videos, R.id.tv_vid_save);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(activity, 1, R.id.tv_vid_save));
        assertEquals(View.GONE, visibility(activity, 1, R.id.tv_vid_already_saved));
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.tost_store_file)));
        // No copy was made: the saved folder is absent or empty.
        assertEquals(0, savedFolder().exists() ? savedFolder().list().length : 0);
    }

    /** Asked before (TedPermission's record), still denied and no rationale: the prompt leads to the app's settings. */
    @Test
    public void deniedForGoodLeadsToTheAppSettings() {
        for (String permission : STORAGE) {
            // Marks each storage permission as requested before in TedPermission's preferences.
            // Still denied with no rationale, that makes the prompt offer settings.
            PermissionUtils.appContext.getSharedPreferences("PREFS_NAME_PERMISSION", 0).edit()
                    .putBoolean("IS_FIRST_REQUEST_" + permission, false).commit();
        }
        MainScreen activity = launchToHome();
        assertTrue(prompt().isShowing());
        assertEquals(activity.getString(R.string.txt_go_to_setting), buttonText());

        click(prompt().getWindow().getDecorView(), R.id.btnAllowPermission);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opens for this app's own package.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // The prompt closes once the settings screen is started.
        assertFalse(prompt().isShowing());
    }
}
