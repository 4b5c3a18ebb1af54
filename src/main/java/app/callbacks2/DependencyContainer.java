/*
 * Wraps a parent container in a view limited to the dependencies one component declares, so a
 * lookup succeeds only for a key listed in the matching set and otherwise throws
 * DependencyException. The constructor sorts each declaration by injection type and set flag into
 * immutable sets, and each getter checks its set before delegating to the parent. A component with
 * public types is also given direct access to the Publisher, which get returns wrapped in
 * DelegatingContainer.
 */
package app.callbacks2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import sb.Publisher;

import wb.Provider;

public final class DependencyContainer implements ComponentContainer {
    /**
     * Keys the component may fetch as single instances; get and getDependency check this set.
     */
    public final Set<Dependency<?>> directDependencies;
    public final Set<Dependency<?>> providerDependencies;
    public final Set<Dependency<?>> setDependencies;
    public final Set<Dependency<?>> setProviderDependencies;
    public final Set<Class<?>> publicTypes;
    public final ComponentContainer parentContainer;

    public DependencyContainer(Component<?> component, ComponentContainer parentContainer) {
        HashSet direct = new HashSet();
        HashSet providers = new HashSet();
        HashSet deferred = new HashSet();
        HashSet sets = new HashSet();
        HashSet setProviders = new HashSet();
        // Injection type 0 goes to the set or direct bucket, 2 to the deferred bucket, and any
        // other value to the set-provider or provider bucket; for example, a type-1 set
        // declaration lands in setProviders.
        for (DependencyDeclaration declaration : component.dependencies) {
            boolean isDeferred = true;
            boolean isDirect = declaration.injectionType == 0;
            if (!isDirect) {
                if (declaration.injectionType != 2) {
                    isDeferred = false;
                }
                if (isDeferred) {
                    deferred.add(declaration.dependency);
                } else if (declaration.isSet()) {
                    setProviders.add(declaration.dependency);
                } else {
                    providers.add(declaration.dependency);
                }
            } else if (declaration.isSet()) {
                sets.add(declaration.dependency);
            } else {
                direct.add(declaration.dependency);
            }
        }
        // Adding the Publisher key here is what lets get(Publisher.class) pass its check below.
        if (!component.publicTypes.isEmpty()) {
            direct.add(Dependency.unqualified(Publisher.class));
        }
        this.directDependencies = Collections.unmodifiableSet(direct);
        this.providerDependencies = Collections.unmodifiableSet(providers);
        // deferred dependencies are wrapped but not kept
        Collections.unmodifiableSet(deferred);
        this.setDependencies = Collections.unmodifiableSet(sets);
        this.setProviderDependencies = Collections.unmodifiableSet(setProviders);
        this.publicTypes = component.publicTypes;
        this.parentContainer = parentContainer;
    }

    @Override
    public final <T> T get(Class<T> type) {
        // Only unqualified keys can pass here, because the lookup key is built from the bare
        // class; a qualified direct key has to go through getDependency.
        if (this.directDependencies.contains(Dependency.unqualified(type))) {
            Object instance = this.parentContainer.get(type);
            if (!type.equals(Publisher.class)) {
                return (T) instance;
            }
            // The parent's Publisher is not returned as it is but wrapped in DelegatingContainer.
            return (T) new DelegatingContainer((Publisher) instance);
        }
        throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", new Object[]{type}));
    }

    @Override
    public final <T> Provider<T> getProvider(Dependency<T> dependency) {
        if (this.providerDependencies.contains(dependency)) {
            return this.parentContainer.getProvider(dependency);
        }
        throw new DependencyException(String.format("Attempting to request an undeclared dependency Provider<%s>.", new Object[]{dependency}));
    }

    @Override
    public final <T> Provider<T> getProviderOf(Class<T> type) {
        return getProvider(Dependency.unqualified(type));
    }

    @Override
    public final <T> T getDependency(Dependency<T> dependency) {
        if (this.directDependencies.contains(dependency)) {
            return this.parentContainer.getDependency(dependency);
        }
        throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", new Object[]{dependency}));
    }

    @Override
    public final <T> Set<T> getSet(Dependency<T> dependency) {
        if (this.setDependencies.contains(dependency)) {
            return this.parentContainer.getSet(dependency);
        }
        throw new DependencyException(String.format("Attempting to request an undeclared dependency Set<%s>.", new Object[]{dependency}));
    }

    /**
     * Raw-typed shortcut for an unqualified set lookup; it throws like getSet when the key is
     * undeclared.
     */
    public final Set setOf(Class type) {
        return getSet(Dependency.unqualified(type));
    }

    public static final class DelegatingContainer implements Publisher {
        public final Publisher delegate;

        public DelegatingContainer(Publisher delegate) {
            this.delegate = delegate;
        }
    }
}
