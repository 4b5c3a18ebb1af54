package app.statussaver.adapter;

/**
 * Adapts a Boolean callback to this function type. The wrapped callback's return value is dropped.
 */
public final class BooleanCallbackWrapper extends fd.g_2 implements ed.l_2 {
    public final ed.l_2<Boolean, wc.j_2> callback;

    public BooleanCallbackWrapper(final ed.l_2<? super Boolean, wc.j_2> callback) {
        super(1);
        this.callback = (ed.l_2<Boolean, wc.j_2>) callback;
    }

    @Override
    public final Object a(final Object o) {
        // The argument must not be null; unboxing a null Boolean throws NullPointerException.
        final boolean b = (Boolean) o;
        this.callback.a(b);
        return wc.j_2.a;
    }
}
