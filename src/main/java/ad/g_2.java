/*
 * Adds d(), which returns a fixed 2, and a toString() that uses n_2.a.a(this) while t is null and
 * the inherited text otherwise.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;
import fd.n_2;

public abstract class g_2 extends c_2 implements fd.f_2<Object> {
    public final int w;

    @Override
    public final int d() {
        return this.w;
    }

    @Override
    public final String toString() {
        String str;
        if (this.t == null) {
            String rendered = n_2.a.a(this);
            Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
            str = rendered;
        } else {
            str = super.toString();
        }
        return str;
    }

    public g_2(kotlin.coroutines.Continuation continuation) {
        super(continuation);
        // Every instance gets 2 here; no constructor argument changes it.
        this.w = 2;
    }
}
