/*
 * Stackless exception that either has no cause or wraps a given cause.
 */
package unnamed;

public class CauseException extends StacklessException {
    public CauseException() {
    }

    public CauseException(Throwable th) {
        super(th);
    }
}
