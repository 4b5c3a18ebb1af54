// Stand-in for the anjlab in-app billing library's SkuDetails (com.anjlab.android.iab.v3, not usable
// here: see BillingProcessor): a product's listing, with the fields the app reads. The stand-in store
// lists no products, so nothing creates one.
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public final String description;
    public final Double priceValue;
    public final String priceText;

    public SkuDetails(String description, Double priceValue, String priceText) {
        this.description = description;
        this.priceValue = priceValue;
        this.priceText = priceText;
    }
}
