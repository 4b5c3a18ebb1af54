// Stand-in for Google Mobile Ads' AdActivity (play-services-ads, not served here), the activity in which
// the SDK shows full-screen ads. The app only compares its class name with the top activity's; the
// stand-in full-screen ads show nothing, so nothing starts it.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
