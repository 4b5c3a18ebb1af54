package app.statussaver.adapter;

/**
 * Hands the save result of one batch item on to the batch's result callback, as
 * BooleanCallbackWrapper does.
 */
public final class SaveImageCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback;

    public SaveImageCallback(final kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        super(1);
        this.callback = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) callback;
    }

    @Override
    public final Object invoke(final Object o) {
        final boolean b = (Boolean) o;
        this.callback.invoke(b);
        return kotlin.Unit.INSTANCE;
    }
}
