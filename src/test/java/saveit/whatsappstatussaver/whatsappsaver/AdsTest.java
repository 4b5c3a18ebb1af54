/*
 * Robolectric tests that launch MainScreen to its home screen and then check ad state after saves,
 * foreground returns, an empty status folder and an image tap. The interstitial is read from
 * MainScreen.adController and the app-open ad from the AppOpenManager got through Koin. Native ads
 * are checked through the status page's views, and analytics through the log lines ShadowLog
 * captures. A full-screen ad counts as shown when its FullScreenContentCallback is set. A cached
 * instance replaced by another one (assertNotSame) counts as a fresh load after its close.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.shadows.ShadowLog;

import app.ads.ui.AppOpenAdCallback;
import dialogs.StatusDialogsKt;
import saveit.whatsappstatussaver.whatsappsaver.Utils.AppOpenManager;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** J20: the interstitial after a save, the app-open ad, the status page's native ad, analytics events. */
public class AdsTest extends SaveFlowBase {

    /**
     * The app goes to the background and comes back to the foreground. ProcessLifecycleOwner is one per test JVM
     * and still counts the activities of earlier tests (whether the launch itself reached ON_START depends on
     * them), so the process's lifecycle is moved directly.
     */
    private static void backgroundAndBack() {
        // The cast relies on the process lifecycle being a LifecycleRegistry. Stopping before
        // starting makes the second event a real return to the foreground, and the 1000 ms idle
        // lets the foreground's ad load or show finish.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idleFor(1000);
    }

    private static boolean logged(String tag, String text) {
        // The match is by prefix, so a message with more text after the expected part still
        // counts. The analytics check passes only the event name and its key with "=".
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(text));
    }

    @Test
    public void theInterstitialLoadedAfterOneSaveIsShownOnTheNextSave() throws Exception {
        statusImages("a.jpg", "b.jpg");
        MainScreen activity = launchToHome();
        // Nothing is cached before the first save, so that save can only load an interstitial, not
        // show one.
        assertNull(MainScreen.adController);
        saveImage(activity, 0);
        InterstitialAd loaded = MainScreen.adController;
        assertNotNull(loaded);
        assertTrue(StatusDialogsKt.ratingDialog.isShowing());
        // The rating dialog the first save opened is dismissed before the second save is made.
        click(StatusDialogsKt.ratingDialog.getWindow().getDecorView(), R.id.not_now_rate);

        saveImage(activity, 1);
        // shown and closed: its close opened the purchase prompt's check and loaded the next one
        assertNotNull(loaded.getFullScreenContentCallback());
        // The ad's close path stores today's day of week under "current_date_2", which the
        // assertion compares with the same helper.
        assertEquals(StatusDialogsKt.getDayOfWeek(), prefs().getInt("current_date_2"));
        assertNotNull(MainScreen.adController);
        assertNotSame(loaded, MainScreen.adController);
    }

    @Test
    public void theVideosTabLoadsTheInterstitialAndShowsItOnTheNextSaveToo() throws Exception {
        statusImages("v1.mp4", "v2.mp4");
        MainScreen activity = launchToHome();
        row(activity, R.id.rv_videos, 0).findViewById(R.id.tv_vid_save).performClick();
        // The save completes asynchronously, so the test polls until the row shows its
        // already-saved mark, then idles for the interstitial load.
        waitFor(() -> row(activity, R.id.rv_videos, 0).findViewById(R.id.tv_vid_already_saved).getVisibility() == View.VISIBLE);
        idleFor(1000);
        InterstitialAd loaded = MainScreen.adController;
        assertNotNull(loaded);

        row(activity, R.id.rv_videos, 1).findViewById(R.id.tv_vid_save).performClick();
        waitFor(() -> row(activity, R.id.rv_videos, 1).findViewById(R.id.tv_vid_already_saved).getVisibility() == View.VISIBLE);
        idleFor(1000);
        assertNotNull(loaded.getFullScreenContentCallback());
        assertEquals(StatusDialogsKt.getDayOfWeek(), prefs().getInt("current_date_2"));
        assertNotSame(loaded, MainScreen.adController);
    }

    @Test
    public void theAppOpenAdIsShownWhenTheAppComesToTheForegroundAndItsCloseLoadsAnother() throws Exception {
        MainScreen activity = launchToHome();
        AppOpenManager manager = KoinJavaComponent.get(AppOpenManager.class);
        // a foreground with no ad cached loads one (on a cold start, the launch's own foreground did that)
        backgroundAndBack();
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);

        backgroundAndBack();
        // The manager tracks the foreground activity, and the second round trip shows the cached
        // ad on it.
        assertSame(activity, manager.currentActivity);
        assertTrue(loaded.getFullScreenContentCallback() instanceof AppOpenAdCallback);
        assertSame(manager, ((AppOpenAdCallback) loaded.getFullScreenContentCallback()).appOpenManager);
        assertTrue(logged("AppOpenAd", "App Open Ad Shown"));
        assertTrue(logged("AppOpenAd", "App Open Ad Closed"));
        assertNotNull(manager.appOpenAd);
        assertNotSame(loaded, manager.appOpenAd);
    }

    @Test
    public void afterBuyingPremiumNoInterstitialIsLoadedAndNoAppOpenAdShown() throws Exception {
        statusImages("a.jpg", "b.jpg");
        MainScreen activity = launchToHome();
        AppOpenManager manager = KoinJavaComponent.get(AppOpenManager.class);
        backgroundAndBack();
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);
        purchasePremium(activity);

        saveImage(activity, 0);
        saveImage(activity, 1);
        // After the purchase, neither save leaves an interstitial cached.
        assertNull(MainScreen.adController);
        backgroundAndBack();
        assertSame(loaded, manager.appOpenAd);
        // The same cached app-open ad stays in place without a callback, so it was never shown.
        assertNull(loaded.getFullScreenContentCallback());
    }

    @Test
    public void theStatusPageShowsANativeAdOverAnEmptyTabAndHidesItWhenStatusesCome() throws Exception {
        // An empty status folder leaves the Images tab empty, which puts the native ad over it.
        statusImages();
        MainScreen activity = launchToHome();
        View adArea = activity.findViewById(R.id.cl_mainAd);
        ViewGroup adFrame = activity.findViewById(R.id.include3);
        assertTrue(adArea.isShown());
        assertTrue(adFrame.getChildAt(0) instanceof NativeAdView);

        file(statuses(), "new.jpg", 1_000_000);
        // The broadcast is limited to the app's own package, and together with the new
        // 1,000,000-byte file it makes the page rescan. After 2000 ms the ad area is gone.
        activity.sendBroadcast(new Intent("NewStatusUpdated").setPackage(activity.getPackageName()));
        idleFor(2000);
        assertEquals(View.GONE, adArea.getVisibility());
    }

    @Test
    public void aTaggedLogBecomesAnAnalyticsEventWithThatName() throws Exception {
        statusImages("a.jpg");
        MainScreen activity = launchToHome();
        // Tapping an image's photo produces a log line under the FirebaseAnalytics tag whose event
        // name repeats as its parameter key.
        tap(row(activity, R.id.rv_images, 0).findViewById(R.id.iv_main_photo));
        assertTrue(logged("FirebaseAnalytics", "event tab_A_view_large_image tab_A_view_large_image="));
    }
}
