/*
 * Runnable carrying one rating and its activity, run after the listener's delay, that sends the
 * user either to a feedback mail or to the store page for this package. Either path dismisses the
 * shared rating dialog, saves the already-rated flag and finishes the activity after starting the
 * external screen.
 */
package dialogs;

import app.ads.ui.PreferenceHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred handler posted on every rating change: routes the user to either
 * the feedback mail-intent or Play Store based on the selected star count.
 */
public final class RatingSubmitTask implements Runnable {
    public final float rating;
    public final Activity activity;

    public RatingSubmitTask(float rating, Activity activity) {
        this.rating = rating;
        this.activity = activity;
    }

    @Override
    public void run() {
        float ratingDialogRateStar = this.rating;
        Activity activity = this.activity;
        Log.d("TAG", Intrinsics.stringPlus("ratingDialogRateStar: ", Float.valueOf(ratingDialogRateStar)));
        // The float is truncated before comparing, so 3.5 is singled out: 2.0 or 3.9 take the mail
        // path, while 3.5, 4.0 and 5.0 take the store path.
        if (((int) ratingDialogRateStar) < 4 && ratingDialogRateStar != 3.5f) {
            // A finishing activity skips the whole mail path, including the already-rated flag.
            if (activity.isFinishing()) {
                return;
            }
            try {
                Dialog dialog = StatusDialogsKt.ratingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                PreferenceHelper.getInstance(activity).putBoolean2("isAlreadyRated", true);
                // SENDTO with a bare mailto URI limits handlers to mail apps; recipient, subject
                // and an empty body go in as extras.
                Intent sendEmail = new Intent("android.intent.action.SENDTO");
                sendEmail.setData(Uri.parse("mailto:"));
                sendEmail.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                sendEmail.putExtra("android.intent.extra.SUBJECT", "Save Status Feedback");
                sendEmail.putExtra("android.intent.extra.TEXT", "");
                activity.startActivity(sendEmail);
                Dialog dialog2 = StatusDialogsKt.ratingDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                // Any exception before this point is dropped silently, leaving the remaining steps
                // undone.
                activity.finish();
            } catch (Exception exception) {
                // ignored
            }
        } else if (((int) ratingDialogRateStar) >= 4 || ratingDialogRateStar == 3.5f) {
            try {
                Dialog dialog3 = StatusDialogsKt.ratingDialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                PreferenceHelper.getInstance(activity).putBoolean2("isAlreadyRated", true);
                Uri uri = Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", activity.getPackageName()));
                Intent playStore = new Intent("android.intent.action.VIEW", uri);
                // Cancel runs only while the activity is not finishing; the store screen is
                // started either way.
                if (!activity.isFinishing()) {
                    Dialog dialog4 = StatusDialogsKt.ratingDialog;
                    if (dialog4 != null) {
                        dialog4.cancel();
                    }
                }
                activity.startActivity(playStore);
                Dialog dialog5 = StatusDialogsKt.ratingDialog;
                if (dialog5 != null) {
                    dialog5.dismiss();
                }
                activity.finish();
            } catch (Exception e) {
                // Unlike the mail path, failures here are printed.
                e.printStackTrace();
            }
        }
    }
}
