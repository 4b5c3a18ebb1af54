/*
 * Static access to the EventDispatcher held by the ModuleLoader registered in
 * ContainerRegistry.current. Callers must register a loader there before asking for the container.
 */
package app.di;

import global.ContainerRegistry;

public interface ContainerHolder {
   EventDispatcher getContainer();

   final class ContainerAccess {
      public static EventDispatcher getCurrent() {
         ModuleLoader current = ContainerRegistry.current;
         // No registered loader means the container cannot be reached, so this fails fast with
         // IllegalStateException instead of returning null.
         if (current == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
         }
         return current.container;
      }
   }
}
