package app.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The app's content Uri for a file, for sharing: androidx FileProvider under the authority
 * "<package>.provider" (declared in the manifest with res/xml/provider_paths.xml).
 */
public final class FileProvider {
    private FileProvider() {
    }

    public static Uri uriForFile(Context context, File file) {
        return androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
