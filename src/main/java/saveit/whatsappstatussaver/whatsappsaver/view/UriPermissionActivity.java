package saveit.whatsappstatussaver.whatsappsaver.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.ui.PreferenceHelper;
import app.player.DialogActionClickListener;
import saveit.whatsappstatussaver.whatsappsaver.R;

/**
 * Shown over the system folder picker: tells the user how to grant access to the status folder.
 * Started by StatusFragment.requestFolderPermission and by HomeFragment (until
 * "AlreadyShowTutorialScreen" is set); the close button finishes it (DialogActionClickListener 0).
 */
public final class UriPermissionActivity extends AppCompatActivity {
    public static final int INITIAL_INDEX = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uri_permission);
        PreferenceHelper.getInstance(this).putBoolean2("AlreadyShowTutorialScreen", true);
        findViewById(R.id.btnCloseTutorial).setOnClickListener(new DialogActionClickListener(this, 0));
    }
}
