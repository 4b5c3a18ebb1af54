/*
 * Tests the tutorial prompt, a three-step screen that shows one of its sticker, download and
 * account views at a time. The first test goes from home through a real folder grant: source row,
 * Allow dialog, then a simulated document-tree picker answer. It then builds the prompt from the
 * very intent home started, walks its steps, and checks that a stored flag keeps a second grant
 * from opening it again. The second test starts the prompt on its own and tries every way out. The
 * private helpers at the end grant a folder, find the Allow dialog, check which step is visible
 * and check the RESULT_OK finish.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import saveit.whatsappstatussaver.whatsappsaver.view.ToturialPromptActivity;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/**
 * J19: the tutorial prompt, shown once after the first status-folder grant (source popup, folder picker on
 * Android 11+): next and skip step through it, got it / close / back finish it with RESULT_OK.
 */
public class TutorialPromptTest extends AppTest {

    /** GB WhatsApp and Parallel Space installed, their status folders on a primary volume the picker opens. */
    @Before
    public void sourcesInstalled() {
        // Both sources are installed with their status folders before home starts, so either row
        // can be granted: the first test grants one, then the other on a later start.
        install("com.gbwhatsapp", "com.lbe.parallel.intl");
        folder("Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses");
        folder("parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        addPrimaryVolume();
    }

    @Test
    public void promptStepsFinishesAndIsNotShownAgain() {
        MainScreen activity = launchToHome();
        grantFolder(activity, R.id.cons_GBwhatsapp);
        // The prompt is built from the intent home actually started, so it runs with whatever
        // extras home gave it; a null here means the grant opened no prompt.
        Intent started = find(startedActivities(), null, ToturialPromptActivity.class);

        ActivityController<ToturialPromptActivity> controller = Robolectric.buildActivity(ToturialPromptActivity.class, started).setup();
        ToturialPromptActivity prompt = controller.get();
        assertShownStep(prompt, R.id.stickerPromptView);
        click(prompt.getWindow().getDecorView(), R.id.btnNext);
        assertShownStep(prompt, R.id.downloadPromptView);
        // Skip on the download step lands on the account step, the same step next reaches from
        // there.
        click(prompt.getWindow().getDecorView(), R.id.btnSkip);
        assertShownStep(prompt, R.id.accountPromptView);
        // On the last step the row holding next and skip is not visible at all.
        assertFalse(prompt.findViewById(R.id.controlButtonLayout).isShown());
        click(prompt.getWindow().getDecorView(), R.id.btnGotItAccounts);
        assertFinishedWithOk(prompt);
        // The prompt is taken through its whole lifecycle before the flag is read.
        controller.pause().stop().destroy();
        assertTrue(prefs().getBoolean("StickerPromptShown"));

        // a later start: the next folder grant opens no prompt
        grantFolder(launchToHome(), R.id.cons_Paralelwhatsapp);
        // The grant itself succeeded, so the absent prompt is owed to the stored flag and not to a
        // failed grant.
        assertTrue(prefs().getBoolean("status_permission_parallel_whatsapp"));
        assertNull(find(startedActivities(), null, ToturialPromptActivity.class));
    }

    /** Next stops at the last step; got it on the download step, close and back all finish with RESULT_OK. */
    @Test
    public void everyWayOutFinishesWithOk() {
        // Started without an intent, the prompt opens on the sticker step.
        ToturialPromptActivity prompt = Robolectric.setupActivity(ToturialPromptActivity.class);
        View root = prompt.getWindow().getDecorView();
        click(root, R.id.btnNext);
        click(root, R.id.btnNext);
        assertShownStep(prompt, R.id.accountPromptView);
        // Next is hidden on the last step, so the click goes straight to the view; the step stays
        // on accounts.
        prompt.findViewById(R.id.btnNext).performClick();
        assertShownStep(prompt, R.id.accountPromptView);
        click(root, R.id.btnClose);
        assertFinishedWithOk(prompt);

        // Each exit is tried on a fresh prompt, because the previous one is already finishing.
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
        // The source popup's row opens the folder-permission dialog; the idle lets it show before
        // Allow is looked up.
        chooseSource(activity, sourceRow);
        idleFor(100);
        click(allowDialog().getWindow().getDecorView(), R.id.btnAllowPermission);
        ShadowActivity.IntentForResult picker;
        // Requests home started earlier are popped and dropped until the document-tree picker
        // request comes up.
        do {
            picker = shadowOf(activity).getNextStartedActivityForResult();
        } while (!Intent.ACTION_OPEN_DOCUMENT_TREE.equals(picker.intent.getAction()));
        Uri initial = picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        Uri tree = Uri.parse(initial.toString().replace("/document/", "/tree/"));
        // The picker's answer is handed to the activity with RESULT_OK, as the system would return
        // the chosen folder.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        idleFor(100);
    }

    /** The showing dialog with an Allow button (the folder-permission dialog). */
    private static Dialog allowDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest first, and only dialogs still showing: the shown-dialog list also keeps ones
        // already dismissed.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(R.id.btnAllowPermission) != null) {
                return dialogs.get(i);
            }
        }
        throw new AssertionError("no folder-permission dialog");
    }

    private static void assertShownStep(ToturialPromptActivity prompt, int step) {
        // Exactly one step view must be visible: for the download step, sticker false, download
        // true, account false.
        for (int id : new int[] {R.id.stickerPromptView, R.id.downloadPromptView, R.id.accountPromptView}) {
            assertEquals(id == step, prompt.findViewById(id).isShown());
        }
    }

    private static void assertFinishedWithOk(ToturialPromptActivity prompt) {
        assertTrue(prompt.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
        // The extra defaults to false, so a result without it fails.
        assertTrue(shadowOf(prompt).getResultIntent().getBooleanExtra("justClosedToturial", false));
    }
}
