package unnamed;

/** An outcome that holds neither a value nor an error. */
public final class OutcomeException extends RuntimeException {
    public OutcomeException(String message) {
        super(message);
    }
}
