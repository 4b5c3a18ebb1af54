// Stand-in for the anjlab in-app billing library's PurchaseInfo (com.anjlab.android.iab.v3, not usable
// here: see BillingProcessor): the details of a completed purchase. The stand-in store completes none, so
// nothing creates one; the app's billing handlers only take it as a parameter.
package com.anjlab.android.iab.v3;

public class PurchaseInfo {
}
