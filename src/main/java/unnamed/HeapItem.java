package unnamed;

/**
 * An item of a BinaryHeap, which tells it the heap it is in and its slot there.
 */
public interface HeapItem {
    void setHeap(BinaryHeap<?> heap);

    void setIndex(int index);
}
