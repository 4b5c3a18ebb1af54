/*
 * Click handler serving three screens through kind. Kind 0 records that the sticker prompt was
 * shown and closes the tutorial prompt. Kind 1 dismisses the home fragment's rating dialog if one
 * exists. Any other kind shares the full-screen activity's current video through a system chooser.
 * target must be of the type its kind expects.
 */
package app.player;

import app.ads.ui.PreferenceHelper;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import app.util.UriFileResolver;

import kotlin.jvm.internal.Intrinsics;
import viewmodel.StatusViewModel;

import saveit.whatsappstatussaver.whatsappsaver.view.ToturialPromptActivity;
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment;
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ToturialPromptActivity activity = (ToturialPromptActivity) this.target;
                int stickerIndex = ToturialPromptActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PreferenceHelper.getInstance(activity).putBoolean2("StickerPromptShown", true);
                activity.finish();
                return;
            case 1:
                HomeFragment fragment = (HomeFragment) this.target;
                int tabIndex = HomeFragment.INITIAL_TAB_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Dialog dialog = fragment.ratingDialog;
                // Without a rating dialog, the click does nothing.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                FullScreenActivity fullScreenActivity = (FullScreenActivity) this.target;
                int fullScreenIndex = FullScreenActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fullScreenActivity, "this$0");
                StatusViewModel model = fullScreenActivity.getViewModel();
                // The model's current video Uri is resolved to a File, and then to a content Uri
                // that can be handed to another app.
                Uri uri = app.util.FileProvider.uriForFile(fullScreenActivity, UriFileResolver.toFile(fullScreenActivity, model == null ? null : model.currentVideoUri));
                Intrinsics.checkNotNull(uri);
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("application/octet-stream");
                shareIntent.setType("*/*");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // shared content Uri.
                shareIntent.addFlags(1);
                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                shareIntent.putExtra("android.intent.extra.TEXT", "You can save all WhatsApp status for free and fast.\n Download it here: http://download.example/status-saver");
                // Wrapping the intent in a chooser makes the user pick the target app each time.
                fullScreenActivity.startActivity(Intent.createChooser(shareIntent, "send"));
                return;
        }
    }
}
