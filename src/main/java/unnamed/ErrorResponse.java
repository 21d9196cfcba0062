package unnamed;

/**
 * Failure of a request to the service, with its error code.
 */
public class ErrorResponse extends Exception {
    public final int errorCode;

    public ErrorResponse(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
