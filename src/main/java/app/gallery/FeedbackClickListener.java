/*
 * Click handler with two actions chosen by type. Type 0 shows a long toast saying the current
 * gallery file is already saved. Any other value records that the user has rated and opens an
 * email composer for feedback. The owner must be a GalleryFullscreenFragment for type 0 and a
 * SettingsFragment otherwise.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import app.ads.ui.PreferenceHelper;

import app.gallery2.SettingsFragment;

import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.sliderImage.GalleryFullscreenFragment;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment owner;

    public FeedbackClickListener(Fragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Fragment owner = this.owner;
        switch (type) {
            case 0:
                GalleryFullscreenFragment galleryFullscreenFragment = (GalleryFullscreenFragment) owner;
                int galleryPosition = GalleryFullscreenFragment.defaultPosition;
                Intrinsics.checkNotNullParameter(galleryFullscreenFragment, "this$0");
                // Length 1 is Toast.LENGTH_LONG, and the context comes from the clicked view
                // rather than the fragment.
                Toast.makeText(view.getContext(), galleryFullscreenFragment.getString(R.string.txt_already_saved), 1).show();
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                int settingsState = SettingsFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                try {
                    // The isAlreadyRated flag is written before the intent is sent, so it stays
                    // true even when no mail app handles the intent.
                    PreferenceHelper.getInstance(settingsFragment.getContext()).putBoolean("isAlreadyRated", true);
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps. The
                    // recipient, subject and empty body travel as extras.
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                    intent.putExtra("android.intent.extra.SUBJECT", "Save Status Feedback");
                    intent.putExtra("android.intent.extra.TEXT", "");
                    settingsFragment.startActivity(intent);
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
