/*
 * Holds one EventDispatcher and fills its resolver's DefinitionIndex from a list of modules. The
 * static defaults are shared by every loader. ContainerHolder reaches the container through the
 * loader registered as current.
 */
package app.di;

import definition.Definition;

import extension.ModuleExtension;

import index.DefinitionIndex;

import java.util.Iterator;
import java.util.Objects;

import logging.NullLogger;

import modules.Module;

public final class ModuleLoader {
   public static final ModuleOptions defaultContainer = new ModuleOptions();
   public static NullLogger defaultRegistry = new NullLogger();
   public final EventDispatcher container = new EventDispatcher();

   /**
    * Runs two passes over the same Iterable, so the argument must allow being iterated more than
    * once.
    */
   public final void loadModules(Iterable<Module> modules) {
      DefinitionIndex definitions = this.container.manager.definitions;
      Iterator<Module> iterator = modules.iterator();

      // All definitions from all modules are added to the index before any module's extensions are
      // looked at.
      while (iterator.hasNext()) {
         for (Definition definition : iterator.next().definitions) {
            definitions.add(definition);
         }
      }

      // Only the first extension of each module is checked.
      for (Module module : modules) {
         Iterator<ModuleExtension> extensions = module.extensions.iterator();
         if (extensions.hasNext()) {
            // throws NullPointerException when a module carries extensions
            Objects.requireNonNull(extensions.next());
            throw null;
         }
      }

   }

   public static final class ModuleOptions {
   }
}
