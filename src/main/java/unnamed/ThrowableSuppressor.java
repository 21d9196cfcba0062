/*
 * Adds the second throwable as suppressed on the first, rejecting null for either one.
 */
package unnamed;

public class ThrowableSuppressor extends PlatformSupport {
    @Override
    public void addSuppressed(Throwable th, Throwable th2) {
        NullChecks.checkParameter(th, "cause");
        NullChecks.checkParameter(th2, "exception");
        th.addSuppressed(th2);
    }
}
