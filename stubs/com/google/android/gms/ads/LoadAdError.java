// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads, not served here). The stand-in loads
// never fail, so nothing creates one; the app's load callbacks take it as a parameter.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
