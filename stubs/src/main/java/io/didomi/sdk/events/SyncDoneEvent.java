// Stand-in for the consent SDK's SyncDoneEvent (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/** A sync of the user's choices with the server is done (or was not needed). */
public class SyncDoneEvent extends Event {
    /** The organization's user id that was synced; null when none is set. */
    public final String organizationUserId;

    public SyncDoneEvent(String organizationUserId) {
        this.organizationUserId = organizationUserId;
    }
}
