/*
 * Bridges the IO save result back to the UI: invoke receives the Boolean outcome and starts a
 * SaveResultContinuation on a new main-dispatcher scope with the bound activity and view.
 */
package fullscreen;

import android.view.View;

import kotlin.jvm.functions.Function1;


import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

import kotlin.Unit;
public final class StoreResultHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    public final View view;
    public final FullScreenActivity activity;

    public StoreResultHandler(FullScreenActivity activity, View view) {
        super(1);
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final Object invoke(Object p1) {
        // Unboxing throws for null and the cast throws for non-Boolean values, so the handler must
        // be called with a Boolean.
        boolean saved = (Boolean) p1;
        // The UI work runs in SaveResultContinuation, launched on Dispatchers.Main
        // rather than run here.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveResultContinuation(saved, this.activity, this.view, null));
        return Unit.INSTANCE;
    }
}
