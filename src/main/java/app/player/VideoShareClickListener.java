/*
 * Click handler with two actions picked by kind. Kind 0 shares the full-screen activity's current
 * video through a chooser. Any other kind has the saved-status fragment run a storage permission
 * check with a ToggleLambda bound to that fragment. target must be of the type its kind expects,
 * or the cast throws.
 */
package app.player;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import app.util.UriFileResolver;

import kotlin.jvm.internal.Intrinsics;
import app.gallery2.SavedStatusFragment;
import app.gallery2.ToggleLambda;

import dialogs.StatusDialogsKt;

import viewmodel.StatusViewModel;

import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

public final class VideoShareClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public VideoShareClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FullScreenActivity activity = (FullScreenActivity) this.target;
                FullScreenActivity.Companion companion = FullScreenActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                StatusViewModel model = activity.getViewModel();
                // The current video Uri goes through a File to a content Uri that another app can
                // read.
                Uri uri = app.util.FileProvider.uriForFile(activity, UriFileResolver.toFile(activity, model == null ? null : model.currentVideoUri));
                Intrinsics.checkNotNull(uri);
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("application/octet-stream");
                // This type replaces the octet-stream type set just before it.
                shareIntent.setType("*/*");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, needed so the chosen app can open the
                // stream Uri.
                shareIntent.addFlags(1);
                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                shareIntent.putExtra("android.intent.extra.TEXT", "You can save all WhatsApp status for free and fast.\n Download it here: http://download.example/status-saver");
                activity.startActivity(Intent.createChooser(shareIntent, "send"));
                return;
            default:
                SavedStatusFragment fragment = (SavedStatusFragment) this.target;
                int fragmentIndex = SavedStatusFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity hostActivity = fragment.getActivity();
                // When getActivity() returns null, neither the permission check nor ToggleLambda runs.
                if (hostActivity != null) {
                    // The toggle is passed in rather than run here, so whether and when it runs is
                    // up to checkStoragePermission.
                    StatusDialogsKt.checkStoragePermission(hostActivity, new ToggleLambda(fragment));
                    return;
                }
                return;
        }
    }
}
