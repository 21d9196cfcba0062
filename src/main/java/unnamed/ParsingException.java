/*
 * A Throwable that wraps a cause under the fixed message "Parsing error"; code that catches only
 * Exception will not catch it.
 */
package unnamed;

public final class ParsingException extends Throwable {
    public ParsingException(Throwable th) {
        super("Parsing error", th);
    }
}
