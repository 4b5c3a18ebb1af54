package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * Turns a status Uri back into the file it names. A file:// Uri gives its path; a document Uri of
 * the external-storage provider whose document id is "primary:X" gives <external storage>/X. Any
 * other Uri (or null) gives null.
 */
public final class UriFileResolver {
    private UriFileResolver() {
    }

    public static File toFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        try {
            String documentId = DocumentsContract.getDocumentId(uri);
            int colon = documentId.indexOf(':');
            if (colon > 0 && "primary".equalsIgnoreCase(documentId.substring(0, colon))) {
                return new File(Environment.getExternalStorageDirectory(), documentId.substring(colon + 1));
            }
        } catch (IllegalArgumentException notADocument) {
            // not a document Uri
        }
        return null;
    }
}
