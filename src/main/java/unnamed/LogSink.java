/*
 * Base logging sink whose two methods do nothing unless overridden.
 */
package unnamed;

public abstract class LogSink {

    public void log(int level, final String message, final Throwable th) {
    }

    public void logMessage(final String str) {
    }
}
