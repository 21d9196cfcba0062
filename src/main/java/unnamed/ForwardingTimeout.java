/*
 * Timeout whose overrides each pass straight to a delegate. Changes made through this wrapper land
 * on the delegate, and its getters report the delegate's values. Subclasses can override single
 * calls and keep forwarding the rest.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A {@link Timeout} which forwards calls to another.
 */
public class ForwardingTimeout extends Timeout {

    /**
     * Public and not final, so the target can be swapped after construction; calls made after that
     * go to the new timeout.
     */
    public Timeout delegate;

    public ForwardingTimeout(Timeout timeout) {
        super();
        Intrinsics.checkNotNullParameter(timeout, "delegate");
        this.delegate = timeout;
    }

    @Override
    public Timeout clearTimeout() {
        // Returns what the delegate returns, not this wrapper, so chained calls continue on the
        // delegate.
        return this.delegate.clearTimeout();
    }

    @Override
    public Timeout clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override
    public long timeoutNanos() {
        return this.delegate.timeoutNanos();
    }

    @Override
    public Timeout deadlineNanos(long nanos) {
        return this.delegate.deadlineNanos(nanos);
    }

    @Override
    public boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public void throwIfReached() throws IOException {
        this.delegate.throwIfReached();
    }

    @Override
    public Timeout timeout(long timeout, TimeUnit unit) {
        // A null unit throws here, before the delegate is reached.
        Intrinsics.checkNotNullParameter(unit, "unit");
        return this.delegate.timeout(timeout, unit);
    }

}
