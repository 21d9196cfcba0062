package unnamed;

/** The server knows nothing of what was asked (its 404 NotFound). */
public final class NotFoundException extends Exception {
    public NotFoundException() {
        super("Not found");
    }
}
