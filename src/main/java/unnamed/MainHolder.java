package unnamed;

/**
 * Holds the main-thread dispatcher. It has no immediate variant, so getImmediate throws
 * UnsupportedOperationException.
 */
public final class MainHolder {
    public static final MainDispatcher dispatcher = new MainDispatcher() {
        @Override
        public MainDispatcher getImmediate() {
            throw new UnsupportedOperationException("The main dispatcher has no immediate variant");
        }
    };

    private MainHolder() {
    }
}
