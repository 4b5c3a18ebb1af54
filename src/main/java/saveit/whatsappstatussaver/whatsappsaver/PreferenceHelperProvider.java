/*
 * Zero-argument factory that looks up PreferenceHelper from the given Koin scope, with no
 * qualifier and no parameters, each time it is invoked; RebootBroadcastReceiver uses it as a lazy
 * initializer.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import app.ads.ui.PreferenceHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class PreferenceHelperProvider extends Lambda implements Function0 {

    public final Scope resolver;

    public PreferenceHelperProvider(Scope resolver) {
        super(0);
        this.resolver = resolver;
    }

    @Override
    public final Object invoke() {
        return this.resolver.get(Reflection.getOrCreateKotlinClass(PreferenceHelper.class), null, null);
    }
}
