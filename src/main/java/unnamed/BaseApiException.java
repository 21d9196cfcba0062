package unnamed;

/**
 * Base of the API exceptions that carry only a message.
 */
public class BaseApiException extends Exception {
    public BaseApiException(String message) {
        super(message);
    }
}
