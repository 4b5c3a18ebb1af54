/*
 * Owns a Registry and the ServiceResolver built around this dispatcher. dispatch() has the
 * resolver create every eager definition, but only once the resolver is marked ready. So callers
 * should load definitions and set the resolver ready before calling dispatch(), or nothing is
 * created.
 */
package app.di;

import common.Registry;

import definition.Definition;

import instance.InstanceContext;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import resolver.ServiceResolver;

public final class EventDispatcher {
   public final Registry registry = new Registry();
   public final ServiceResolver manager;

   public final void dispatch() {
      ServiceResolver resolver = this.manager;
      // While the resolver is not ready this method does nothing, and no instances are created.
      if (resolver.ready) {
         HashSet eagerDefinitions = (HashSet) resolver.definitions.eagerDefinitions;
         if (!eagerDefinitions.isEmpty()) {
            Iterator iterator = eagerDefinitions.iterator();

            // Each eager definition is created with a new InstanceContext built from the
            // resolver's context, the resolver itself and the flag value 4. The set's iteration
            // order decides creation order.
            while (iterator.hasNext()) {
               ((Definition) iterator.next()).create(new InstanceContext(resolver.context, resolver, 4));
            }
         }
      }

   }

   public EventDispatcher() {
      // created and discarded
      new ConcurrentHashMap<>();
      // The resolver receives this dispatcher while the constructor is still running, so it must
      // not rely on fields set after this line.
      this.manager = new ServiceResolver(this);
   }
}
