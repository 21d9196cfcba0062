package unnamed;

/**
 * Two constructors: one without a cause, one wrapping the given cause.
 */
public class CauseException extends BaseCauseException {
    public CauseException() {
    }

    public CauseException(Throwable th) {
        super(th);
    }
}
