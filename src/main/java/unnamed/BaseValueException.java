package unnamed;

/**
 * Base of the JSON value errors: unchecked, as they are thrown out of parsing.
 */
public class BaseValueException extends RuntimeException {

    public BaseValueException(String message) {
        super(message);
    }

    public BaseValueException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseValueException(Throwable cause) {
        super(cause);
    }
}
