/*
 * Click handler whose kind picks between two actions. Kind 0 sends the full-screen activity back
 * as if the back key was pressed. Any other kind marks the app as rated and opens a mail composer
 * for feedback from the home fragment. The target must be of the type its kind expects.
 */
package app.player;

import app.ads.ui.PreferenceHelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FeedbackClickListener(Object target, int kind) {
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
                activity.onBackPressed();
                return;
            default:
                HomeFragment fragment = (HomeFragment) this.target;
                int tabIndex = HomeFragment.INITIAL_TAB_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getContext();
                try {
                    // The rated flag is stored before the mail intent is built, so it stays set
                    // even when starting the mail app fails and the exception is swallowed below.
                    PreferenceHelper.getInstance(fragment.getContext()).putBoolean2("isAlreadyRated", true);
                    Intent feedbackIntent = new Intent("android.intent.action.SENDTO");
                    // A SENDTO intent with a bare mailto: Uri limits the handlers to mail apps.
                    // The recipient, the subject and an empty body go in as extras.
                    feedbackIntent.setData(Uri.parse("mailto:"));
                    feedbackIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@app.example"});
                    feedbackIntent.putExtra("android.intent.extra.SUBJECT", "Save Status Feedback");
                    feedbackIntent.putExtra("android.intent.extra.TEXT", "");
                    Context context = fragment.getContext();
                    // With no attached context the intent is dropped.
                    if (context != null) {
                        context.startActivity(feedbackIntent);
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
