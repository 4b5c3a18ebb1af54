/*
 * Receives the Boolean outcome of a video save and passes it, with the row's holder, save view and
 * listener, to a new VideoSaveResultCoroutine. VideoSaveTask creates it as the callback for
 * SaveFileSuspendLambda, and also invokes it with false when preparing the save throws.
 */
package app.statussaver.adapter;

import android.view.View;


public final class VideoSaveCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final VideoViewHolder holder;
    public final View view;
    public final FileAdapter.ItemActionListener openCallback;

    public VideoSaveCallback(final VideoViewHolder holder, final View view, final FileAdapter.ItemActionListener openCallback) {
        super(1);
        this.holder = holder;
        this.view = view;
        this.openCallback = openCallback;
    }

    @Override
    public final Object invoke(final Object o) {
        // invoke only schedules the UI step and returns Unit at once; the row is unchanged until
        // the launched coroutine runs. A null o throws on unboxing.
        final boolean b = (Boolean) o;

        // Show the result on the main dispatcher
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VideoSaveResultCoroutine(b, this.holder, this.view, this.openCallback, null));
        return kotlin.Unit.INSTANCE;
    }
}
