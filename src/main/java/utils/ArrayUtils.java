package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's network check (the splash screen, the status page's native ad and the rating dialog ask
 * it before going online). Needs ACCESS_NETWORK_STATE.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** Whether the device has a connected network right now; false without a context. */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
