/*
 * Captures a Context and a one-argument function. When run, it calls the function with that
 * Context and discards the return value.
 */
package app.ui.main;

import android.content.Context;

import kotlin.jvm.functions.Function1;
public final class ContextRunnable implements Runnable {
    public final Context context;
    public final Function1 callback;

    public ContextRunnable(Context context, Function1 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.invoke(this.context);
    }
}
