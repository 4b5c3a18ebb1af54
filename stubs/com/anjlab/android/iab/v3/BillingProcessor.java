// Stand-in for the anjlab in-app billing library's BillingProcessor (com.anjlab.android.iab.v3; its 2.x
// line needs Google Play's billingclient, which is not served here). It answers unpaid: initialize()
// connects to a store that holds no purchases (onBillingInitialized), nothing is ever purchased or
// subscribed, a purchase never starts or completes, and product details come back as an empty list.
// The licence key is not used.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class BillingProcessor {
    private final IBillingHandler eventHandler;
    private boolean initialized;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.eventHandler = handler;
    }

    public void initialize() {
        initialized = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (initialized && eventHandler != null) {
                    eventHandler.onBillingInitialized();
                }
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void release() {
        initialized = false;
    }

    public boolean isPurchased(String productId) {
        return false;
    }

    public boolean isSubscribed(String productId) {
        return false;
    }

    /** There is no store to buy from: no purchase flow starts, and false says so. */
    public boolean purchase(Activity activity, String productId) {
        return false;
    }

    /** Answers on the main thread with an empty list: the product is not on offer. */
    public void getPurchaseListingDetailsAsync(String productId, final ISkuDetailsResponseListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSkuDetailsResponse(Collections.<SkuDetails>emptyList());
                }
            }
        });
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public interface ISkuDetailsResponseListener {
        void onSkuDetailsResponse(List<SkuDetails> products);

        void onSkuDetailsError(String error);
    }
}
