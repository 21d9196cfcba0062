package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Stream helpers of the HTTP client.
 */
public final class Util {
    private Util() {
    }

    /**
     * Reads the source to its end and drops the bytes, giving up once the time is over. True when
     * the end was reached; false on a read error or when time ran out.
     */
    public static boolean discard(Source source, int timeout, TimeUnit unit) {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        Timeout sourceTimeout = source.timeout();
        boolean hadDeadline = sourceTimeout.hasDeadline();
        if (!hadDeadline) {
            sourceTimeout.deadlineNanos(deadline);
        }
        Buffer skipped = new Buffer();
        try {
            while (source.read(skipped, 8192) != -1) {
                skipped.skip(skipped.size);
                if (System.nanoTime() - deadline >= 0) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (!hadDeadline) {
                sourceTimeout.clearDeadline();
            }
        }
    }
}
