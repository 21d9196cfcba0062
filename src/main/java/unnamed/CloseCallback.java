package unnamed;

/**
 * Told when a source stops early, so that what it was copying is incomplete.
 */
public interface CloseCallback {
    void onClose();
}
