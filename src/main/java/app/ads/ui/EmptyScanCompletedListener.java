/*
 * Shared do-nothing callback for MediaScannerConnection scans.
 */
package app.ads.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * One instance serves every scan because the listener holds no state.
     */
    public static final EmptyScanCompletedListener
            INSTANCE = new EmptyScanCompletedListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }

}
