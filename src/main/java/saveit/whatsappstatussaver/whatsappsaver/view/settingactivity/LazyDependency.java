/*
 * Zero-argument callback that, when invoked, passes the stored owner and SettingDependency's
 * Kotlin class to j.i.a.a.u and returns whatever that call yields.
 */
package saveit.whatsappstatussaver.whatsappsaver.view.settingactivity;

import h.q.j_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import saver.app.core.data.SettingDependency;

public final class LazyDependency extends Lambda implements Function0 {
    public final j_2 $this_inject;

    /**
     * Only the owner is kept; the qualifier and parameters arguments are accepted but discarded.
     */
    public LazyDependency(j_2 owner, q.b.c.m.a qualifier, Function0 parameters) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.$this_inject = owner;
    }

    @Override
    public Object invoke() {
        return j.i.a.a.u(this.$this_inject, Reflection.getOrCreateKotlinClass(SettingDependency.class), null, null);
    }
}
