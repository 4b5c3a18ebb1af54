/*
 * Drives the home screen reached through launchToHome. Home is a ViewPager whose page 0 is the
 * status page and page 1 is settings, switched by the bottom navigation. The tests check the dot
 * in the Settings item and the chain of back presses: page 1 to page 0, then the rating dialog,
 * then the exit toast, then finishing. back() sends each press through the
 * OnBackPressedDispatcher. ratingDialog() reads HomeFragment's dialog field at the moment it is
 * called. Tests that must skip the dialog set "isAlreadyRated" before launch.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.gallery2.SettingsFragment;
import app.gallery2.StatusFragment;
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.HomeFragment;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** J3: home, its two pages, the settings badge and the back press. */
public class HomeTest extends AppTest {

    @Test
    public void pagesSwitchAndBackGoesToStatusThenRatingThenExit() {
        MainScreen activity = launchToHome();
        View root = activity.getWindow().getDecorView();
        HomeFragment home = (HomeFragment) currentFragment(activity);
        ViewPager pager = activity.findViewById(R.id.view_pager_home_fragment);
        // The child fragment manager holds the pager's pages, and index 0 is the status page.
        assertTrue(home.getChildFragmentManager().getFragments().get(0) instanceof StatusFragment);
        assertEquals(0, pager.getCurrentItem());
        // The preference store is new, so "notificationBadgeShown" is unset and the dot is
        // present.
        assertNotNull(badge(activity));

        click(root, R.id.navSettings);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(home.getChildFragmentManager().getFragments().get(1) instanceof SettingsFragment);
        assertTrue(activity.findViewById(R.id.switchCompat).isShown());
        // The dot stays in the item but becomes INVISIBLE. The seen flag is stored, and
        // settingsBadgeStaysAwayOnceSeen relies on that flag at the next launch.
        assertEquals(View.INVISIBLE, badge(activity).getVisibility());
        assertTrue(prefs().getBoolean("notificationBadgeShown"));
        assertTrue(activity.findViewById(R.id.homeBottomBannerAdView).isShown());

        // The first back press on page 1 returns to page 0 and reselects navStatus instead of
        // leaving.
        back(activity);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.navStatus, ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        // On the status page, with "isAlreadyRated" still unset, back shows the rating dialog
        // rather than the exit toast.
        back(activity);
        Dialog rating = ratingDialog(activity);
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.submit_rate).performClick();
        assertTrue(prefs().getBoolean("isAlreadyRated"));
        assertFalse(rating.isShowing());
        // Submitting starts an ACTION_VIEW intent, recorded on the shadow application.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());

        // Now rated, the first press only shows the toast, and the second finishes the activity.
        back(activity);
        assertEquals(activity.getString(R.string.tap_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    /** Not now closes the rating dialog without rating: the next back press asks again. */
    @Test
    public void ratingDialogReturnsUntilRated() {
        MainScreen activity = launchToHome();
        back(activity);
        Dialog first = ratingDialog(activity);
        first.findViewById(R.id.not_now_rate).performClick();
        assertFalse(first.isShowing());
        assertFalse(prefs().getBoolean("isAlreadyRated"));

        // The count is taken here to prove that the next press shows the dialog again and no exit
        // toast.
        int toasts = ShadowToast.shownToastCount();
        back(activity);
        Dialog second = ratingDialog(activity);
        // The fragment makes a new Dialog object for each prompt.
        assertTrue(second != first && second.isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    /** A second star within half a second replaces the first: only the last choice acts, once. */
    @Test
    public void aSecondStarWithinHalfASecondReplacesTheFirst() {
        MainScreen activity = launchToHome();
        back(activity);
        View stars = ratingDialog(activity).findViewById(R.id.simpleRatingBar);
        // Star 1, then star 5 200 ms later. After 600 ms exactly one VIEW intent has started, and
        // the null from the second getNextStartedActivity proves no second start.
        SaveFlowBase.tapStar(stars, 1);
        idleFor(200);
        SaveFlowBase.tapStar(stars, 5);
        idleFor(600);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    /** The exit takes two presses within 2 s; later, the first press only shows the toast again. */
    @Test
    public void exitNeedsTheSecondPressWithinTwoSeconds() {
        // Rated beforehand, so back goes straight to the exit toast.
        prefs().putBoolean2("isAlreadyRated", true);
        MainScreen activity = launchToHome();
        int toasts = ShadowToast.shownToastCount();
        back(activity);
        // 2,100 ms passes the 2 s window, so the next press counts as a first press again. That
        // gives toasts + 2 with the activity still open.
        idleFor(2_100);
        back(activity);
        assertFalse(activity.isFinishing());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        // This press falls within 2 s of the previous one, so it finishes.
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsBadgeStaysAwayOnceSeen() {
        prefs().putBoolean2("notificationBadgeShown", true);
        MainScreen activity = launchToHome();
        assertNull(badge(activity));
    }

    private static Dialog ratingDialog(MainScreen activity) {
        return ((HomeFragment) currentFragment(activity)).ratingDialog;
    }

    static void back(MainScreen activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The 100 ms lets work posted by the press run before the next check.
        idleFor(100);
    }

    /** The dot HomeFragment adds into the Settings item (a plain View among the item's own views). */
    private static View badge(MainScreen activity) {
        ViewGroup item = activity.findViewById(R.id.navSettings);
        for (int i = 0; i < item.getChildCount(); i++) {
            // The match is on the exact class View, so the item's own ImageView and TextView
            // children fail the test; the method returns null when no dot was added.
            if (item.getChildAt(i).getClass() == View.class) {
                return item.getChildAt(i);
            }
        }
        return null;
    }
}
