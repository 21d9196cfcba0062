package unnamed;

/**
 * Tells the dragged view's owner that the threshold was crossed or the view is to close.
 */
public class DragListener {
    /** The dragged view's owner. */
    public abstract static class Owner {
        public boolean thresholdCrossed;

        public abstract void close(Object callback);
    }

    public final Owner owner;

    public DragListener(Owner owner) {
        this.owner = owner;
    }
}
