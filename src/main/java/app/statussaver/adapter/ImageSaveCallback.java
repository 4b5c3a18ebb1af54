/*
 * Receives the Boolean outcome of an image save and passes it, with the row's holder, listener and
 * save view, to a new ImageSaveResultCoroutine. ImageSaveTask creates it as the callback for
 * SaveFileSuspendLambda, and also invokes it with false when preparing the save throws.
 */
package app.statussaver.adapter;

import android.view.View;


public final class ImageSaveCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ImagesViewHolder holder;
    public final FileAdapter.ItemActionListener openCallback;
    public final View view;

    public ImageSaveCallback(final ImagesViewHolder holder, final FileAdapter.ItemActionListener openCallback, final View view) {
        super(1);
        this.holder = holder;
        this.openCallback = openCallback;
        this.view = view;
    }

    @Override
    public final Object invoke(final Object o) {
        // invoke only schedules the UI step and returns Unit at once; no view changes before the
        // launched coroutine runs. A null o throws on unboxing.
        final boolean b = (Boolean) o;

        // Show the result on the main dispatcher
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ImageSaveResultCoroutine(b, this.holder, this.openCallback, this.view, null));
        return kotlin.Unit.INSTANCE;
    }
}
