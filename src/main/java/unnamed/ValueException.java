/*
 * Final exception whose three constructors take a message, a message with a cause, or a cause,
 * each passed to BaseValueException.
 */
package unnamed;

public final class ValueException extends BaseValueException {
    private static final long serialVersionUID = 1;

    public ValueException(String str) {
        super(str);
    }

    public ValueException(String str, Throwable th) {
        super(str, th);
    }

    public ValueException(Throwable th) {
        super(th);
    }
}
