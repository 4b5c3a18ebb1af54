package saveit.whatsappstatussaver.whatsappsaver;

import app.ads.ui.PreferenceHelper;

import ed.NoArgFunction;

import fd.Lambda;
import fd.TypeReference;

import ve.ServiceResolver;

/**
 * Supplier for a lazy value. Each invoke resolves PreferenceHelper from the given scope, passing
 * null for both extra arguments.
 */
public final class BootWorkerFactory extends Lambda implements NoArgFunction {

    public final ServiceResolver resolver;

    public BootWorkerFactory(ServiceResolver resolver) {
        super(0);
        this.resolver = resolver;
    }

    @Override
    public final Object invoke() {
        return this.resolver.resolve(TypeReference.of(PreferenceHelper.class), null, null);
    }
}
