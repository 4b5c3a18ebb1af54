/*
 * Array-backed binary min-heap ordered by compareTo. Every swap writes the new slots back into
 * both nodes, so removeAt can delete from the middle; removed nodes get heap null and index -1.
 * Only poll takes the monitor.
 */
package queue;

import f8.bp;

import java.util.Arrays;

import nd.g0_2;

public class IndexedHeap<T extends HeapNode & Comparable<? super T>> {

    /**
     * Null until the first add, which allocates 4 slots; a full array is copied to twice its size,
     * 4 to 8 to 16.
     */
    public T[] items = null;
    private volatile int _size = 0;

    public final void add(T t) {
        g0_2.a_2 task = (g0_2.a_2) t;
        task.setHeap(this);
        T[] elements = items;
        if (elements == null) {
            elements = (T[]) new HeapNode[4];
            items = elements;
        } else if (_size >= elements.length) {
            Object[] newObj = Arrays.copyOf(elements, _size * 2);
            bp.f(newObj, "copyOf(this, newSize)");
            elements = (T[]) newObj;
            items = elements;
        }
        elements[_size] = t;
        task.u = _size;
        _size += 1;
        siftUp(_size - 1);
    }

    public final T removeAt(int position) {
        T[] elements = items;
        bp.d(elements);
        _size -= 1;
        if (position < _size) {
            swap(position, _size);
            int parent = (position - 1) / 2;
            // Position 0 has no parent; otherwise the moved-in last node goes down unless it is
            // smaller than its parent.
            if (position <= 0 || elements[position].compareTo(elements[parent]) >= 0) {
                // Sift Down
                while (true) {
                    int left = 2 * position + 1;
                    if (left >= _size) break;
                    elements = items;
                    bp.d(elements);
                    int right = left + 1;
                    // Descends toward the smaller child, e.g. position 1 checks slots 3 and 4.
                    if (right < _size && elements[right].compareTo(elements[left]) < 0) {
                        left = right;
                    }

                    if (elements[position].compareTo(elements[left]) <= 0) break;

                    swap(position, left);
                    position = left;
                }
            } else {
                swap(position, parent);
                siftUp(parent);
            }
        }

        // After the swap, the removed node sits in the old last slot.
        T removed = elements[_size];
        bp.d(removed);
        removed.setHeap(null);
        removed.setIndex(-1);
        elements[_size] = null;

        return removed;
    }

    public final T poll() {
        synchronized (this) {
            // Returns null when empty; otherwise removes the smallest node at slot 0.
            return _size > 0 ? removeAt(0) : null;
        }
    }

    public final T peek() {
        T[] elements = items;
        if (elements != null) {
            return elements[0];
        }
        return null;
    }

    public final boolean isEmpty() {
        return _size == 0;
    }

    public final void siftUp(int i) {
        int j = i;
        while (j > 0) {
            T[] elements = items;
            bp.d(elements);
            // The parent of slot j is (j - 1) / 2: slots 5 and 6 both map to 2.
            T t0 = elements[(j - 1) / 2];
            bp.d(t0);
            T t1 = elements[j];
            bp.d(t1);
            if (t0.compareTo(t1) <= 0) break;
            swap(j, (j - 1) / 2);
            j = (j - 1) / 2;
        }
    }

    public final void swap(int i, int j) {
        T[] elements = items;
        bp.d(elements);
        T t0 = elements[j];
        bp.d(t0);
        T t1 = elements[i];
        bp.d(t1);
        elements[i] = t0;
        elements[j] = t1;
        t0.setIndex(i);
        t1.setIndex(j);
    }
}
