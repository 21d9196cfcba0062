package unnamed;

/**
 * Holder of the no-argument action type.
 */
public final class Actions {
    public interface Action {
        void call();
    }

    private Actions() {
    }
}
