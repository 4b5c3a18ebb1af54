/*
 * Sets up the application process at start: it forces light mode, starts the Mobile Ads SDK,
 * starts Koin with the app's module and plants a Timber tree. Components such as
 * RebootBroadcastReceiver resolve from Koin, so they depend on startKoin having run here. Any
 * failure is rethrown unchanged.
 */
package saveit.whatsappstatussaver.whatsappsaver;

import app.ads.ui.AnalyticsEventLogger;

import android.app.Application;
import android.content.Context;

import kotlin.collections.CollectionsKt;
import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import saveit.whatsappstatussaver.whatsappsaver.di.AppModules;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;

import org.koin.core.module.Module;

import timber.log.Timber;

import kotlin.Unit;

public final class KoinApp extends Application {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate() {
        try {
            super.onCreate();
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            // The empty callback means the initialization status is ignored.
            MobileAds.initialize(this, initializationStatus -> {
            });
            // Configuration block passed to startKoin: it binds this Application as the Android
            // context, fills one Module through AppModules and registers it as the only entry in
            // the module list.
            final class StartKoinAction extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object o) {
                    KoinApplication loader = (KoinApplication) o;
                    Intrinsics.checkNotNullParameter(loader, "$this$startKoin");
                    KoinApp app = KoinApp.this;
                    KoinExtKt.androidContext(loader, app);
                    KoinApp appClass = KoinApp.this;
                    Intrinsics.checkNotNullParameter(appClass, "appClass");
                    AppModules appModules = new AppModules(appClass);
                    Module module = new Module(false);
                    appModules.invoke(module);
                    List list = CollectionsKt.listOf(module);
                    loader.modules(list);
                    return Unit.INSTANCE;
                }

                public StartKoinAction() {
                    // Arity 1: the block takes the KoinApplication being configured.
                    super(1);
                }
            }
            StartKoinAction action = new StartKoinAction();
            DefaultContextExtKt.startKoin(action);
            AnalyticsEventLogger analyticsEventLogger = new AnalyticsEventLogger();
            Timber.plant(analyticsEventLogger);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Throws the caught Throwable itself. The unchecked cast to T lets checked exceptions escape
     * without a throws clause, and the RuntimeException return type lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
