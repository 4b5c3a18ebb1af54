/*
 * Adapts a Boolean callback to a one-argument Kotlin function: invoke unboxes its argument, passes
 * it to the wrapped callback and returns Unit.
 */
package app.statussaver.adapter;

public final class BooleanCallbackWrapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback;

    public BooleanCallbackWrapper(final kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        super(1);
        this.callback = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) callback;
    }

    @Override
    public final Object invoke(final Object o) {
        // Unboxing throws NullPointerException when o is null, and a non-Boolean argument throws
        // ClassCastException before the callback runs.
        final boolean b = (Boolean) o;
        this.callback.invoke(b);

        return kotlin.Unit.INSTANCE;
    }
}
