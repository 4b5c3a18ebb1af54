package saveit.whatsappstatussaver.whatsappsaver;

/*
 * Library code that was inlined in KoinApp.onCreate (AppCompatDelegate's night-mode switch, a Koin 2 startup, Timber's plant), now the libraries' own calls there.
 * Out of the build (see README.md); these are the parts of KoinApp.java that the app does not use.
 */

// first commit, KoinApp.java line 22
import fd.Lambda;
import fd.TypeReference;

import ff.AppModules;

import j1.BaseApplication;

import ke.ApplicationFactory;
import ke.ContextFactory;

// first commit, KoinApp.java line 47
import app.error.AlreadyStartedException;

import logging.Level;
import logging.Logger;

import s.CompactSet;

import se.Module;

import tf.DebugLog;

import ve.ScopeDefinition;
import ve.ServiceResolver;

import wc.Unit;

import xc.Iterables;

import ye.InitializationListener;

// first commit, KoinApp.java line 82
            DelegateStorage.SerialExecutor serialExecutor = ActivityDelegate.serialExecutor;
            // Switch the default mode to 1 and apply it to every live delegate
            if (ActivityDelegate.defaultMode != 1) {
                ActivityDelegate.defaultMode = 1;
                synchronized (ActivityDelegate.delegatesLock) {
                    Iterator<WeakReference<ActivityDelegate>> iterator = ActivityDelegate.delegates.iterator();
                    while (true) {
                        // This cast assumes delegates is a CompactSet. Any other set
                        // implementation makes this line throw ClassCastException.
                        CompactSet.ElementIterator elements = (CompactSet.ElementIterator) iterator;
                        if (!elements.hasNext()) {
                            break;
                        }
                        // Delegates are held weakly. A collected one yields null and is skipped.
                        ActivityDelegate delegate = (ActivityDelegate) ((WeakReference) elements.next()).get();
                        if (delegate != null) {
                            delegate.applyMode();
                        }
                    }
                }
            }
            MobileAds.initialize(this, InitializationListener.INSTANCE);
            final class StartKoinAction extends Lambda implements Function1Callback {

// first commit, KoinApp.java line 110
                    Intrinsics.checkArgumentNotNull(app, "androidContext");
                    ModuleLoader.Companion companion = ModuleLoader.Companion;
                    Logger logger = ModuleLoader.logger;
                    Level info = Level.INFO;
                    if (logger.isLoggable(info)) {
                        ModuleLoader.logger.info("[init] declare Android Context");
                    }
                    // Context and Application are both declared in the root scope with kind 1,
                    // each bound to this application.
                    DefinitionRegistry contextRegistry = loader.container.rootScope.registry;
                    ContextFactory contextFactory = new ContextFactory(app);
                    Definition contextDefinition = new Definition<>(TypeReference.of(Context.class));
                    contextDefinition.factory = contextFactory;
                    contextDefinition.kind = 1;
                    contextRegistry.declare(contextDefinition);
                    DefinitionRegistry applicationRegistry = loader.container.rootScope.registry;
                    ApplicationFactory applicationFactory = new ApplicationFactory(app);
                    Definition applicationDefinition = new Definition<>(TypeReference.of(Application.class));
                    applicationDefinition.factory = applicationFactory;
                    applicationDefinition.kind = 1;
                    applicationRegistry.declare(applicationDefinition);

// first commit, KoinApp.java line 138
                    List list = Lists.listOf(module);
                    if (ModuleLoader.logger.isLoggable(info)) {
                        long nanoTime = System.nanoTime();
                        loader.loadModules(list);
                        // Nanoseconds to milliseconds, for example 2,500,000 ns / 1E06 = 2.5 ms.
                        double elapsed = (System.nanoTime() - nanoTime) / 1E06;
                        // Logged total is root definitions plus all scoped ones. For example, 12
                        // root definitions and scopes holding 3 and 5 give 20.
                        int size = ((HashSet) loader.container.rootScope.registry.definitions).size();
                        Iterable iterable = ((ConcurrentHashMap) loader.container.scopeRegistry.definitions).values();
                        Intrinsics.checkValueNotNull(iterable, "definitions.values");
                        // Presized to the collection's size, with 10 passed as the fallback size.
                        ArrayList counts = new ArrayList<>(Iterables.collectionSizeOrDefault(iterable, 10));
                        for (ScopeDefinition scopeDefinition : (Iterable<ScopeDefinition>) iterable) {
                            counts.add(Integer.valueOf(scopeDefinition.definitions.size()));
                        }
                        for (Number number : (ArrayList<Number>) counts) {
                            count += number.intValue();
                        }
                        ModuleLoader.logger.info("total " + (size + count) + " registered definitions");
                        ModuleLoader.logger.info("load modules in " + elapsed + " ms");
                    } else {
                        loader.loadModules(list);
                    }

// first commit, KoinApp.java line 170
            ModuleLoader.Companion companion = ModuleLoader.Companion;
            ModuleLoader loader = new ModuleLoader();
            Container container = loader.container;
            ScopeRegistry scopeRegistry = container.scopeRegistry;
            Objects.requireNonNull(scopeRegistry);
            ServiceResolver rootScope = container.rootScope;
            ((ConcurrentHashMap) scopeRegistry.scopes).put(rootScope.id, rootScope);
            // A second start throws. The global is set before modules load, so it stays set even
            // if loading fails.
            if (GlobalContext.application != null) {
                throw new AlreadyStartedException();
            }
            GlobalContext.application = loader;
            action.invoke(loader);
            if (ModuleLoader.logger.isLoggable(Level.DEBUG)) {
                long nanoTime = System.nanoTime();
                // Eager instances are created only after every module is loaded, so their
                // definitions are already registered.
                loader.container.createEagerInstances();
                double elapsed = (System.nanoTime() - nanoTime) / 1E06;
                ModuleLoader.logger.debug("instances started in " + elapsed + " ms");
            } else {
                loader.container.createEagerInstances();
            }

// first commit, KoinApp.java line 195
            ArrayList trees = DebugLog.trees;
            // Planting the root tree into itself is rejected.
            if (analyticsEventLogger == DebugLog.rootTree) {
                throw new IllegalArgumentException("Cannot plant Timber into itself.");
            }
            ArrayList list = DebugLog.trees;
            synchronized (list) {
                list.add(analyticsEventLogger);
                // The array snapshot is rebuilt while holding the list lock, so it always matches
                // the list after each add.
                DebugLog.treeArray = (DebugLog.Tree[]) list.toArray(new DebugLog.Tree[list.size()]);
                return;
            }
