// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads, not served here). The stand-in
// SDK has no mediation adapters, so the status carries nothing the app reads.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
