/*
 * Tests the in-app purchase prompt that follows a closed interstitial. In these runs the second
 * save replaces MainScreen.adController. The prompt then appears only if the billing processor
 * returns a price for the product, and today's weekday is stored under current_date_2.
 * ListingStore takes the place of MainScreen.billingProcessor, answering the price lookup and
 * recording purchases. The stored weekday limits the prompt to once a day, and lastShownAnotherDay
 * rewrites it so a later save behaves as if on another day.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import dialogs.StatusDialogsKt;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/** J18: the in-app purchase prompt after an interstitial closes. */
public class InAppPromptTest extends SaveFlowBase {

    /** A store that lists the product at a price and records what is bought (the stand-in lists nothing). */
    static final class ListingStore extends BillingProcessor {
        /**
         * Product ids passed to purchase, in call order; the tests read it to count how many buys
         * the prompt's buttons caused.
         */
        final List<String> bought = new ArrayList<>();

        ListingStore(Context context) {
            // initialize() is called here, so the processor is set up before the test assigns it
            // to MainScreen.billingProcessor.
            super(context, "", null);
            initialize();
        }

        @Override
        public void getPurchaseListingDetailsAsync(String productId, ISkuDetailsResponseListener listener) {
            // Answers at once, on the caller's thread, with a single listing at 4.5 USD. The
            // prompt shows it as "USD 4.50/- (one-time purchase)", with two decimals and the
            // currency code first.
            listener.onSkuDetailsResponse(Collections.singletonList(new SkuDetails(productId, 4.5, "USD")));
        }

        @Override
        public boolean purchase(Activity activity, String productId) {
            // Only records the product id; no store flow is started, and false is returned.
            bought.add(productId);
            return false;
        }
    }

    @Test
    public void afterTheInterstitialClosesNoPromptShowsWithoutAPriceAndTheDayIsRecorded() throws Exception {
        statusImages("a.jpg", "b.jpg");
        MainScreen activity = launchToHome();
        saveImage(activity, 0);
        // Kept so the second save can be checked to have replaced the controller, which shows an
        // interstitial ran and closed.
        Object interstitial = MainScreen.adController;
        // The weekday must not be stored yet, or the equality at the end would hold without the
        // second save writing it.
        assertFalse(prefs().getInt("current_date_2") == StatusDialogsKt.getDayOfWeek());

        saveImage(activity, 1);
        assertNotSame(interstitial, MainScreen.adController);
        // The default billing processor returns no price, so no prompt dialog is ever built.
        assertNull(StatusDialogsKt.inAppDialog);
        // The day is recorded even though nothing was shown, so a prompt skipped for lack of a
        // price still counts for today.
        assertEquals(StatusDialogsKt.getDayOfWeek(), prefs().getInt("current_date_2"));
    }

    @Test
    public void aListedPriceIsPromptedOnceADayContinueBuysAndCancelCloses() throws Exception {
        statusImages("a.jpg", "b.jpg", "c.jpg", "d.jpg");
        MainScreen activity = launchToHome();
        ListingStore store = new ListingStore(activity);
        // Must be assigned before the saves, so that the price lookup after the interstitial
        // reaches ListingStore.
        MainScreen.billingProcessor = store;
        saveImage(activity, 0);
        saveImage(activity, 1);

        Dialog prompt = StatusDialogsKt.inAppDialog;
        assertTrue(prompt.isShowing());
        TextView price = prompt.findViewById(R.id.txtPrice);
        assertEquals("USD 4.50/- (one-time purchase)", price.getText().toString());
        click(prompt.getWindow().getDecorView(), R.id.btnContinue);
        assertFalse(prompt.isShowing());
        // Continue buys the product id premium_upgrade exactly once and closes the prompt.
        assertEquals(Collections.singletonList("premium_upgrade"), store.bought);

        // the next interstitial the same day: no second prompt
        saveImage(activity, 2);
        // The same object means no new dialog was built, because the stored weekday already equals
        // today.
        assertSame(prompt, StatusDialogsKt.inAppDialog);

        // Stores another weekday in 1 to 7: today 7 becomes 1 and today 3 becomes 4, so the next
        // interstitial counts as a new day.
        lastShownAnotherDay("current_date_2");
        saveImage(activity, 3);
        Dialog nextDay = StatusDialogsKt.inAppDialog;
        assertTrue(nextDay.isShowing());
        click(nextDay.getWindow().getDecorView(), R.id.btnCancle);
        assertFalse(nextDay.isShowing());
        // Cancel closes the prompt without a purchase, so the list still holds only the earlier
        // buy.
        assertEquals(1, store.bought.size());
    }
}
