// Stand-in for Google Mobile Ads' AdRequest (play-services-ads, not served here). A request carries
// nothing: the stand-in loaders never go to the network.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
