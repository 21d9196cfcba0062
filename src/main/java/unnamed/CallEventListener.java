/*
 * Base listener whose callbacks do nothing, so subclasses override only the HTTP call events they
 * need; NONE is a shared instance for callers that want no notifications.
 */
package unnamed;

import java.io.IOException;

public abstract class CallEventListener {

    public void onConnectionAcquired(final HttpCall call, final HttpConnection connection) {
    }

    public void onCallFailure(final HttpCall call, final IOException ioe) {
    }

    public void onConnectFailure(final HttpCall call, final IOException ioe) {
    }

    public interface Factory {
        CallEventListener create(final HttpCall call);
    }

    public static final CallEventListener NONE = new CallEventListener() { };
}
