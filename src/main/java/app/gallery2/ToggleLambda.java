/*
 * A Kotlin function object that calls reloadFiles on the fragment's view model when passed TRUE
 * and does nothing on FALSE. A null argument throws NullPointerException when it is unboxed. The
 * return value is always Unit.
 */
package app.gallery2;

public final class ToggleLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SavedStatusFragment fragment;

    public ToggleLambda(SavedStatusFragment savedStatusFragment) {
        super(1);
        this.fragment = savedStatusFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            this.fragment.getViewModel().reloadFiles();
        }
        return kotlin.Unit.INSTANCE;
    }
}
