/*
 * Tells whether a runtime permission is still missing, treating the overlay permission apart from
 * all others.
 */
package app.permission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {
    /**
     * Read once, when the class loads, from TedPermissionProvider.context; checks made before that
     * context is set see null.
     */
    @SuppressLint("StaticFieldLeak")
    public static final Context appContext = TedPermissionProvider.context;

    public static boolean isPermissionDenied(String permission) {
        boolean granted;
        // The overlay permission is not reported by checkSelfPermission; from API 23 it comes from
        // Settings.canDrawOverlays, and below 23 it counts as granted.
        if (permission.equals("android.permission.SYSTEM_ALERT_WINDOW")) {
            if (Build.VERSION.SDK_INT >= 23) {
                granted = Settings.canDrawOverlays(appContext);
            } else {
                granted = true;
            }
        } else if (ContextCompat.checkSelfPermission(appContext, permission) != 0) {
            granted = false;
        } else {
            granted = true;
        }
        return !granted;
    }
}
