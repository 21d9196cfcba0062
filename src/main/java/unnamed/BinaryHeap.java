package unnamed;

import java.util.Arrays;

/**
 * Simple binary min-heap; every item keeps track of its own position in the array.
 */
public class BinaryHeap<T extends HeapItem & Comparable<? super T>> {

    /**
     * Backing array, allocated lazily on the first add. Slot i's children are at 2i+1 and 2i+2,
     * and each item's own index must equal its slot.
     */
    public T[] items;
    private volatile int _size = 0;

    /**
     * Add an item to the heap.
     */
    public final void add(T newItem) {
        // Every item added must be an EventLoop.DelayedTask, or this cast throws before anything
        // is stored.
        EventLoop.DelayedTask task = (EventLoop.DelayedTask) newItem;
        task.setHeap(this);
        T[] arr = items;
        if (arr == null) {
            // The first add allocates 4 slots.
            @SuppressWarnings("unchecked")
            final T[] initialItems = (T[]) new HeapItem[4];
            arr = initialItems;
            items = initialItems;
        }
        else if (_size >= arr.length) {
            // Capacity doubles when full, so the fifth add grows 4 slots to 8.
            @SuppressWarnings("unchecked")
            final T[] tmp = (T[]) Arrays.copyOf(arr, _size * 2);
            arr = tmp;
            items = arr;
        }
        // pos is the old size, so the new item goes at the end and then sifts up.
        int pos = _size++;
        arr[pos] = newItem;
        // The index must be valid before siftUp, because swap rewrites it on every move.
        task.index = pos;
        // Restore heap invariant: child should not be less than parent
        this.siftUp(pos);
    }

    /**
     * Returns null when no array exists yet, and also after the last item is removed, because
     * removeAt nulls its slot.
     */
    public final T peek() {
        T[] arr = items;
        return arr == null ? null : arr[0];
    }

    public final boolean isEmpty() {
        return _size == 0;
    }

    /**
     * Removes the item at index and returns it detached, with heap null and index -1. This method
     * does not lock; only poll does.
     */
    public final T removeAt(int index) {
        T[] arr = items;
        Intrinsics.checkNotNull(arr);

        T removed;
        // After the decrement, _size is the last slot. If index was that slot, nothing has to
        // move.
        if (--_size <= index) {
            // we have already removed the last element
        }
        else {
            // fast remove: move the last element to this position, then fix the invariant
            this.swap(index, _size);
            // For example, index 5 has parent 2. The root at index 0 has no parent, which the next
            // check handles.
            int parentIndex = (index - 1) / 2;
            // go up if we have a parent and the item is less than the parent
            boolean moveUp = index > 0;
            if (moveUp) {
                T item = arr[index];
                Intrinsics.checkNotNull(item);
                Comparable<? super T> comp = item;
                T parent = arr[parentIndex];
                Intrinsics.checkNotNull(parent);
                moveUp = comp.compareTo(parent) < 0;
            }
            if (moveUp) {
                this.swap(index, parentIndex);
                this.siftUp(parentIndex);
            }
            else {
                // go down
                while (true) {
                    // For example, index 1 has children 3 and 4. A left child beyond _size means a
                    // leaf.
                    int leftIndex = (index * 2) + 1;
                    if (leftIndex >= _size) break; // end of heap reached

                    // figure out best child to switch!
                    T[] currentItems = items;
                    Intrinsics.checkNotNull(currentItems);
                    int minChildIndex = leftIndex;

                    // figure out the minimum child
                    int right = leftIndex + 1;
                    if (right < _size) {
                        T rightItem0 = currentItems[right];
                        Intrinsics.checkNotNull(rightItem0);
                        Comparable<? super T> rightItem = rightItem0;
                        T minItem = currentItems[minChildIndex];
                        Intrinsics.checkNotNull(minItem);
                        if (rightItem.compareTo(minItem) < 0) minChildIndex = right;
                    }

                    // swap with the smallest child if it is smaller than the current
                    T currentItem = currentItems[index];
                    Intrinsics.checkNotNull(currentItem);
                    Comparable<? super T> current = currentItem;
                    T minItem = currentItems[minChildIndex];
                    Intrinsics.checkNotNull(minItem);
                    if (current.compareTo(minItem) > 0) {
                        this.swap(index, minChildIndex);
                        index = minChildIndex;
                        continue;
                    }
                    // otherwise we are done
                    break;
                }
            }
        }

        // remove last element from array
        T item = arr[_size];
        Intrinsics.checkNotNull(item);
        // Whether or not a swap happened, the removed item now sits in the former last slot.
        item.setHeap(null);
        item.setIndex(-1);
        arr[_size] = null;
        return item;
    }

    /**
     * Locks on the heap and returns null when it is empty.
     */
    public final T poll() {
        synchronized (this) {
            return _size > 0 ? this.removeAt(0) : null;
        }
    }

    /**
     * Moves the item up while its parent compares greater. Equal keys stop the loop, so the
     * existing order among ties is kept.
     */
    public final void siftUp(int pos) {
        while (pos > 0) {
            T[] arr = items;
            Intrinsics.checkNotNull(arr);
            int parentPos = (pos - 1) / 2;
            T parent = arr[parentPos];
            Intrinsics.checkNotNull(parent);
            Comparable<? super T> comp = parent;
            T item = arr[pos];
            Intrinsics.checkNotNull(item);
            if (comp.compareTo(item) > 0) {
                this.swap(pos, parentPos);
                pos = parentPos;
                continue;
            }
            break;
        }
    }

    /**
     * Both slots must be non-null. The items' stored indexes are updated together with the array.
     */
    public final void swap(int i, int j) {
        T[] arr = items;
        Intrinsics.checkNotNull(arr);
        T jItem = arr[j];
        Intrinsics.checkNotNull(jItem);
        T iItem = arr[i];
        Intrinsics.checkNotNull(iItem);
        arr[i] = jItem;
        arr[j] = iItem;
        jItem.setIndex(i);
        iItem.setIndex(j);
    }
}
