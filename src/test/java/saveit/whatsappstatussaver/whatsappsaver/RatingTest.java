/*
 * Tests the rating dialog that a save leads to, with StatusDialogsKt.ratingDialog holding the last
 * dialog built. Star taps are debounced, so only the last change within half a second counts. One
 * star sends a feedback mail and five stars open the store page; either way isAlreadyRated is set
 * and the activity finishes. The dialog shows at most once per weekday, stored under current_date.
 * A save made while offline does not use up that day, and Not now leaves the app unrated. Buying
 * premium removes the interstitial, so saves reach the rating rules directly.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dialogs.StatusDialogsKt;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** J17: the rating dialog after a save. */
public class RatingTest extends SaveFlowBase {

    private static Intent nextStarted() {
        // Takes the next activity start from the application's queue, or null when there is none;
        // each call consumes one entry.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void afterASaveTheRatingDialogShowsAndOneStarAsksForFeedbackByMail() throws Exception {
        statusImages("a.jpg", "b.jpg");
        MainScreen activity = launchToHome();
        saveImage(activity, 0);

        Dialog dialog = StatusDialogsKt.ratingDialog;
        assertTrue(dialog.isShowing());
        tapStar(dialog.findViewById(R.id.simpleRatingBar), 1);
        // 600 ms is past the half-second window, so the one-star choice is acted on.
        idleFor(600);

        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The mail goes to one feedback address through EXTRA_EMAIL, with a bare mailto: URI so
        // only mail apps answer.
        assertArrayEquals(new String[] {"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("isAlreadyRated"));
        // Rating, even with one star, closes the dialog and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fiveStarsOpenTheStorePageAndTheDialogIsNotShownAgain() throws Exception {
        statusImages("a.jpg", "b.jpg");
        MainScreen activity = launchToHome();
        saveImage(activity, 0);
        Dialog dialog = StatusDialogsKt.ratingDialog;
        View stars = dialog.findViewById(R.id.simpleRatingBar);
        // a change within half a second replaces the one before: only five stars count
        tapStar(stars, 1);
        idleFor(200);
        tapStar(stars, 5);
        // The five-star tap came 200 ms after the one-star tap, within the window, so the one star
        // is replaced and only five is acted on.
        idleFor(600);

        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        // No second activity was started, so the replaced one-star choice sent no mail.
        assertNull(nextStarted());
        assertTrue(prefs().getBoolean("isAlreadyRated"));
        assertTrue(activity.isFinishing());

        // another day, the app started again: a save with no interstitial waiting shows no rating dialog
        newProcessStatics();
        // current_date is the rating dialog's stored weekday; moving it to another day lets this
        // save be checked on a day the dialog has not shown.
        lastShownAnotherDay("current_date");
        MainScreen again = launchToHome();
        saveImage(again, 1);
        assertNull(StatusDialogsKt.ratingDialog);
        // Nothing is started by the save either, after isAlreadyRated was set in the earlier run.
        assertNull(nextStarted());
    }

    @Test
    public void offlineNotNowAndTheSameDayShowNothingUntilAnotherDayAndExitCloses() throws Exception {
        statusImages("a.jpg", "b.jpg", "c.jpg", "d.jpg");
        MainScreen activity = launchToHome();
        // bought premium: no interstitial is ever waiting, so every save ends at the rating dialog's rules
        purchasePremium(activity);
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so the test can go back online after the offline save.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        saveImage(activity, 0);
        assertNull(StatusDialogsKt.ratingDialog);
        // The offline save still marks the app as used while showing no dialog.
        assertTrue(prefs().getBoolean("AppUsedAlready"));

        // online again the same day: the offline save did not use up the day
        shadowOf(network).setActiveNetworkInfo(online);
        saveImage(activity, 1);
        Dialog dialog = StatusDialogsKt.ratingDialog;
        assertTrue(dialog.isShowing());
        click(dialog.getWindow().getDecorView(), R.id.not_now_rate);
        assertFalse(dialog.isShowing());
        // Not now only closes the dialog; the app is not marked as rated, so it can ask again on
        // another day.
        assertFalse(prefs().getBoolean("isAlreadyRated"));

        saveImage(activity, 2);
        // The same, unshown object means no new dialog was built on a save the same day.
        assertSame(dialog, StatusDialogsKt.ratingDialog);
        assertFalse(dialog.isShowing());

        lastShownAnotherDay("current_date");
        saveImage(activity, 3);
        Dialog nextDay = StatusDialogsKt.ratingDialog;
        assertTrue(nextDay.isShowing());
        click(nextDay.getWindow().getDecorView(), R.id.Exit);
        assertFalse(nextDay.isShowing());
        // Exit closes the dialog, finishes the activity and starts nothing.
        assertTrue(activity.isFinishing());
        assertNull(nextStarted());
    }
}
