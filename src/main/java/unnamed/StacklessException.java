/*
 * Base exception that skips stack capture unless the surefire test class path system property is
 * set, so test runs still get full stack traces.
 */
package unnamed;

public abstract class StacklessException extends Exception {
    public static final boolean RUNNING_IN_TEST = System.getProperty("surefire.test.class.path") != null;
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    public StacklessException() {
    }

    public StacklessException(Throwable cause) {
        super(cause);
    }

    @Override // java.lang.Throwable
    public final synchronized Throwable fillInStackTrace() {
        if (RUNNING_IN_TEST) {
            return super.fillInStackTrace();
        }
        return this;
    }
}
