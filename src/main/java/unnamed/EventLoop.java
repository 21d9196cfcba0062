package unnamed;

/**
 * A dispatcher that runs its tasks on one thread; delayed tasks wait in a BinaryHeap.
 */
public abstract class EventLoop extends CoroutineDispatcher {

    /** A task due later; subclasses order tasks by when they are due. */
    public abstract static class DelayedTask implements HeapItem, Comparable<DelayedTask> {
        /** Slot in the heap, -1 when in none. */
        public int index = -1;
        private BinaryHeap<?> heap;

        @Override
        public void setHeap(BinaryHeap<?> heap) {
            this.heap = heap;
        }

        @Override
        public void setIndex(int index) {
            this.index = index;
        }
    }
}
