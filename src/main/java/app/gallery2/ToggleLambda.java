package app.gallery2;

public final class ToggleLambda extends fd.g_2 implements ed.l_2 {
    public final SavedStatusFragment fragment;

    public ToggleLambda(SavedStatusFragment savedStatusFragment) {
        super(1);
        this.fragment = savedStatusFragment;
    }

    @Override // ed.l_2
    public final Object a(Object obj) {
        // Only true triggers a reload. The Unit value is returned either way.
        if (((Boolean) obj).booleanValue()) {
            this.fragment.getViewModel().reloadFiles();
        }
        return wc.j_2.a;
    }
}
