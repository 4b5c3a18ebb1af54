package app.data.loader;

import f8.fq0;

import java.util.Comparator;

// Orders documents newest first
public final class ModifiedTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Passing b before a reverses the usual ascending order.
        return fq0.c(((x0.a_2) b).b(), ((x0.a_2) a).b());
    }
}
