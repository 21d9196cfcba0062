/*
 * Unchecked exception whose cause is the first IOException; both fields start as that same
 * exception.
 */
package unnamed;

import java.io.IOException;

/**
 * Holds the first connect failure and the latest one.
 */
public final class ConnectFailedException extends RuntimeException {

    public final IOException firstException;

    /**
     * Public and not final, unlike firstException, so later failures can replace it while the
     * first one is kept.
     */
    public IOException latestException;

    /**
     * super runs first, then a null argument throws before the fields are set.
     */
    public ConnectFailedException(IOException firstConnectException) {
        super(firstConnectException);
        Intrinsics.checkNotNullParameter(firstConnectException, "firstConnectException");
        this.firstException = firstConnectException;
        this.latestException = firstConnectException;
    }

}
