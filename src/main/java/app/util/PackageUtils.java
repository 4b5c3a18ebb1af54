package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import org.koin.java.KoinJavaComponent;

/**
 * Whether a source app (com.whatsapp, com.whatsapp.w4b, com.gbwhatsapp, the Parallel Space
 * packages) is installed, asked of the PackageManager through the application context that Koin
 * holds (KoinApp starts Koin with androidContext). The manifest's queries name the five packages.
 * Callers use several names for the same check.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static boolean isPackageInstalled(String packageName) {
        if (packageName == null) {
            return false;
        }
        Context context = KoinJavaComponent.get(Context.class);
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalled(String packageName) {
        return isPackageInstalled(packageName);
    }

    public static boolean isAvailable(String packageName) {
        return isPackageInstalled(packageName);
    }

    public static boolean isPackageAvailable(String packageName) {
        return isPackageInstalled(packageName);
    }

    /** The WhatsApp status folder below the primary storage volume. */
    public static String getStatusFolderPath() {
        return "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    }
}
