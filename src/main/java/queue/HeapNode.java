/*
 * Element contract for IndexedHeap: each node stores its owning heap and array slot.
 */
package queue;

public interface HeapNode {
    void setHeap(IndexedHeap<?> heap);

    IndexedHeap<?> getHeap();

    void setIndex(int index);

    int getIndex();
}
