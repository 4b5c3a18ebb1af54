package app.events.pair;

import common.EventPayload;
import common.PayloadConsumer;

/**
 * Holds two values from construction; accept never reads either field.
 */
public final class ObjectPair implements EventCallback, PayloadConsumer {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object value) {
        // Only the type is checked; the value itself is not used.
        EventPayload payload = (EventPayload) value;
    }
}
