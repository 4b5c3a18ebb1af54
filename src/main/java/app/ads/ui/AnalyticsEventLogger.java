/*
 * Forwards tagged Timber log calls to Firebase Analytics as events, with the tag as the event
 * name. The tree gets a DataRepository from the Koin root scope the first time it logs and reads
 * its FirebaseAnalytics from it. Log calls without a tag are ignored, and any failure while
 * sending is swallowed.
 */
package app.ads.ui;

import android.os.Bundle;

import app.data.loader.DataRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.Objects;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import timber.log.Timber;

import org.koin.core.scope.Scope;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AnalyticsEventLogger extends Timber.Tree implements KoinComponent {
    /**
     * Built in the constructor around AnalyticsServiceProvider, so the repository is resolved only
     * on the first getValue and then reused.
     */
    public Lazy serviceLazy;

    @Override
    protected final void log(int priority, String eventName, String message, Throwable t) {
        Intrinsics.checkNotNullParameter(message, "message");
        try {
            // The tag serves as both the event name and the bundle key. For example, tag "open"
            // with message "home" logs event "open" with open="home".
            if (eventName != null) {
                Bundle bundle = new Bundle();
                bundle.putString(eventName, message);
                FirebaseAnalytics tracker = ((DataRepository) this.serviceLazy.getValue()).firebaseAnalytics;
                Objects.requireNonNull(tracker);
                tracker.logEvent(eventName, bundle);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public AnalyticsEventLogger() {
        Scope resolver = getKoin().getScopeRegistry().getRootScope();
        AnalyticsServiceProvider provider = new AnalyticsServiceProvider(resolver);
        this.serviceLazy = LazyKt.lazy(provider);
    }

    public static final class AnalyticsServiceProvider extends Lambda implements Function0 {
        public final Scope resolver;

        @Override
        public final Object invoke() {
            return this.resolver.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null);
        }

        public AnalyticsServiceProvider(Scope resolver) {

            super(0);
            this.resolver = resolver;
        }
    }
}
