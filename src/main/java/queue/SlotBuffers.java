package queue;

import nd.c1_2;

/** Values and their context elements, one slot each, collected for a context. */
public final class SlotBuffers {

    public final Object[] values;

    public final c1_2<Object>[] callbacks;
    public final yc.f_2 context;
    public int count = 0;

    /**
     * Both arrays share one capacity, and count starts at 0.
     */
    public SlotBuffers(yc.f_2 context, int capacity) {
        this.context = context;
        this.values = new Object[capacity];
        this.callbacks = new c1_2[capacity];
    }

}
