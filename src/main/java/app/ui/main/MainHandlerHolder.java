/*
 * Creates one process-wide Handler bound to the main thread's Looper when the class loads.
 */
package app.ui.main;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHolder {
    public static final MainHandlerHolder INSTANCE = null;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
