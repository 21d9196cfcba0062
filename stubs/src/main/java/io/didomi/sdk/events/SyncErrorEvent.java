// Stand-in for the consent SDK's SyncErrorEvent (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/** A sync of the user's choices with the server failed. */
public class SyncErrorEvent extends Event {
    public final String error;

    public SyncErrorEvent(String error) {
        this.error = error;
    }
}
