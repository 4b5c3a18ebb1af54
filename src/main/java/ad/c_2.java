/*
 * Abstract base that takes its context from the continuation given to the constructor and keeps it
 * in u for getContext(). k() passes v to z on the element the context holds under yc.e_2.a_2.t,
 * unless v is null or this object, and then sets v to b_2.t.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;
public abstract class c_2 extends a_2 {
    public transient kotlin.coroutines.Continuation<Object> v;
    public final yc.f_2 u;

    // Hands the intercepted continuation back to the context's interceptor.
    @Override
    public final void k() {
        kotlin.coroutines.Continuation<Object> continuation = this.v;
        if (!(continuation == null || continuation == this)) {
            yc.f_2 context = this.u;
            Intrinsics.checkNotNull(context);
            int i = yc.e_2.q_2;
            yc.f_2.a_2 element = context.a(yc.e_2.a_2.t);
            Intrinsics.checkNotNull(element);
            ((yc.e_2) element).z(continuation);
        }
        this.v = b_2.t;
    }

    @Override
    public final yc.f_2 getContext() {
        yc.f_2 context = this.u;
        Intrinsics.checkNotNull(context);
        return context;
    }

    public c_2(kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        yc.f_2 context = null;
        if (continuation != null) {
            context = continuation.getContext();
        }
        // u is null when the constructor received a null continuation; getContext() and the
        // hand-off in k() then throw at checkNotNull.
        this.u = context;
    }
}
