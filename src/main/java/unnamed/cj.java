package unnamed;

/**
 * Holder of the listener type that WrappedListener implements.
 */
public final class cj {
    public interface c {
    }

    private cj() {
    }
}
