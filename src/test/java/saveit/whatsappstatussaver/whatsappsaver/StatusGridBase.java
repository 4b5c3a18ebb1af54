package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertArrayEquals;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** Helpers of the status grid tests (J8-J11): WhatsApp installed with storage access allowed, the action mode, saves. */
public abstract class StatusGridBase extends AppTest {

    @Before
    public void whatsAppInstalled() {
        whatsAppWithStorage();
    }

    /** The action mode's title (the selected count), or null when no mode is shown. */
    protected static String modeTitle(MainScreen activity) {
        TextView title = activity.getWindow().getDecorView().findViewById(R.id.action_bar_title);
        return title != null && title.isShown() ? title.getText().toString() : null;
    }

    protected static void tapMenu(MainScreen activity, int itemId) {
        tap(activity.getWindow().getDecorView().findViewById(itemId));
    }

    protected static void longPress(View view) {
        view.performLongClick();
        idleFor(600);
    }

    /** Copies run on a background thread: waits for the saved copy to equal its source. */
    protected static void assertSaved(File source) throws Exception {
        File copy = new File(savedFolder(), source.getName());
        byte[] expected = Files.readAllBytes(source.toPath());
        waitFor(() -> copy.length() == expected.length);
        assertArrayEquals(copy.getPath(), expected, copy.exists() ? Files.readAllBytes(copy.toPath()) : null);
    }

    /** The content URI the app's FileProvider gives the file (the provider maps it back to that file). */
    protected static Uri contentUri(File file) {
        return androidx.core.content.FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "saveit.whatsappstatussaver.whatsappsaver.provider", file);
    }
}
