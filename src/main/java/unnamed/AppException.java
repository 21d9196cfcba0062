/*
 * Checked exception that can carry no detail, a message, or a cause.
 */
package unnamed;

public final class AppException extends Exception {
	public AppException() {}

	public AppException(String message) {
		super(message);
	}

	public AppException(Throwable cause) {
		super(cause);
	}
} // class AppException
