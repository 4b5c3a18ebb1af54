package app.ads.ui;

import android.os.Bundle;

import app.data.loader.DataRepository;

import functions.NoArgFunction;

import shared.Intrinsics;

import runtime.Lambda;
import runtime.TypeReference;

import java.util.Objects;

import measurement.AnalyticsEventTask;
import measurement.AnalyticsTracker;

import app.di.ContainerHolder;
import app.di.EventDispatcher;

import logging.DebugLog;

import scope.ServiceResolver;
import core.LazyValue;

/**
 * Forwards debug log lines to analytics as events. Each event's bundle holds a single entry, keyed
 * by the event name, with the message as its value.
 */
public final class AnalyticsEventLogger extends DebugLog.DebugLogBase implements ContainerHolder {
    public LazyValue serviceLazy;

    @Override
    public final void logEvent(String eventName, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        try {
            // A null event name drops the message. Any failure while resolving or queueing is
            // swallowed, so logging never throws to the caller.
            if (eventName != null) {
                Bundle bundle = new Bundle();
                bundle.putString(eventName, message);
                AnalyticsTracker tracker = ((DataRepository) this.serviceLazy.getValue()).analytics.tracker;
                Objects.requireNonNull(tracker);
                tracker.enqueue(new AnalyticsEventTask(tracker, null, eventName, bundle, false));
            }
        } catch (Exception e) {
        }

    }

    @Override
    public final EventDispatcher getContainer() {
        return ContainerAccess.getCurrent();
    }

    /**
     * The resolver is taken from the current container at construction time. DataRepository itself
     * is only resolved on the first logged event.
     */
    public AnalyticsEventLogger() {
        ServiceResolver resolver = ContainerAccess.getCurrent().resolver;
        AnalyticsServiceProvider provider = new AnalyticsServiceProvider(resolver);
        this.serviceLazy = new LazyValue(provider);
    }

    public static final class AnalyticsServiceProvider extends Lambda implements NoArgFunction {
        public final ServiceResolver resolver;

        @Override
        public final Object invoke() {
            return this.resolver.resolve(TypeReference.of(DataRepository.class), null, null);
        }

        public AnalyticsServiceProvider(ServiceResolver resolver) {
            super(0);
            this.resolver = resolver;
        }
    }
}
