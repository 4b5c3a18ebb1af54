package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

import app.ads.ui.PreferenceHelper;
import dialogs.StatusDialogsKt;
import saveit.whatsappstatussaver.whatsappsaver.view.ToturialPromptActivity;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/**
 * J19: the tutorial prompt, shown once after the first status-folder grant (source popup, folder picker on
 * Android 11+): next and skip step through it, got it / close / back finish it with RESULT_OK.
 */
public class TutorialPromptTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** GB WhatsApp and Parallel Space installed, their status folders on a primary volume the picker opens. */
    @Before
    public void sourcesInstalled() {
        for (String pkg : new String[] {"com.gbwhatsapp", "com.lbe.parallel.intl"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        File storage = Environment.getExternalStorageDirectory();
        new File(storage, "Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses").mkdirs();
        new File(storage, "parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses").mkdirs();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", storage, "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                        .setIsPrimary(true).setIsEmulated(true).build());
    }

    @Test
    public void promptStepsFinishesAndIsNotShownAgain() {
        MainScreen activity = launchToHome();
        grantFolder(activity, R.id.cons_GBwhatsapp);
        Intent started = nextStarted(ToturialPromptActivity.class);

        ActivityController<ToturialPromptActivity> controller = Robolectric.buildActivity(ToturialPromptActivity.class, started).setup();
        ToturialPromptActivity prompt = controller.get();
        assertShownStep(prompt, R.id.stickerPromptView);
        click(prompt.getWindow().getDecorView(), R.id.btnNext);
        assertShownStep(prompt, R.id.downloadPromptView);
        click(prompt.getWindow().getDecorView(), R.id.btnSkip);
        assertShownStep(prompt, R.id.accountPromptView);
        assertFalse(prompt.findViewById(R.id.controlButtonLayout).isShown());
        click(prompt.getWindow().getDecorView(), R.id.btnGotItAccounts);
        assertFinishedWithOk(prompt);
        controller.pause().stop().destroy();
        assertTrue(PreferenceHelper.getInstance(app).getBoolean("StickerPromptShown"));

        // a later start: the next folder grant opens no prompt
        grantFolder(launchToHome(), R.id.cons_Paralelwhatsapp);
        assertTrue(PreferenceHelper.getInstance(app).getBoolean("status_permission_parallel_whatsapp"));
        assertNull(nextStarted(ToturialPromptActivity.class));
    }

    /** Next stops at the last step; got it on the download step, close and back all finish with RESULT_OK. */
    @Test
    public void everyWayOutFinishesWithOk() {
        ToturialPromptActivity prompt = Robolectric.setupActivity(ToturialPromptActivity.class);
        View root = prompt.getWindow().getDecorView();
        click(root, R.id.btnNext);
        click(root, R.id.btnNext);
        assertShownStep(prompt, R.id.accountPromptView);
        prompt.findViewById(R.id.btnNext).performClick();
        assertShownStep(prompt, R.id.accountPromptView);
        click(root, R.id.btnClose);
        assertFinishedWithOk(prompt);

        prompt = Robolectric.setupActivity(ToturialPromptActivity.class);
        click(prompt.getWindow().getDecorView(), R.id.btnNext);
        click(prompt.getWindow().getDecorView(), R.id.btnGotItDownload);
        assertFinishedWithOk(prompt);

        prompt = Robolectric.setupActivity(ToturialPromptActivity.class);
        prompt.onBackPressed();
        assertFinishedWithOk(prompt);
    }

    /** Source popup -> the source's row -> Allow -> the system folder picker answers with the status folder. */
    private static void grantFolder(MainScreen activity, int sourceRow) {
        click(activity.getWindow().getDecorView(), R.id.mBtnWhatsIcon);
        StatusDialogsKt.statusPopupView.findViewById(sourceRow).performClick();
        idleFor(100);
        click(allowDialog().getWindow().getDecorView(), R.id.btnAllowPermission);
        ShadowActivity.IntentForResult picker;
        do {
            picker = shadowOf(activity).getNextStartedActivityForResult();
        } while (!Intent.ACTION_OPEN_DOCUMENT_TREE.equals(picker.intent.getAction()));
        Uri initial = picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        Uri tree = Uri.parse(initial.toString().replace("/document/", "/tree/"));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        idleFor(100);
    }

    /** The showing dialog with an Allow button (the folder-permission dialog). */
    private static Dialog allowDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(R.id.btnAllowPermission) != null) {
                return dialogs.get(i);
            }
        }
        throw new AssertionError("no folder-permission dialog");
    }

    private Intent nextStarted(Class<?> activityClass) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activityClass.getName())) {
                return intent;
            }
        }
        return null;
    }

    private static void assertShownStep(ToturialPromptActivity prompt, int step) {
        for (int id : new int[] {R.id.stickerPromptView, R.id.downloadPromptView, R.id.accountPromptView}) {
            assertEquals(id == step, prompt.findViewById(id).isShown());
        }
    }

    private static void assertFinishedWithOk(ToturialPromptActivity prompt) {
        assertTrue(prompt.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
        assertTrue(shadowOf(prompt).getResultIntent().getBooleanExtra("justClosedToturial", false));
    }
}
