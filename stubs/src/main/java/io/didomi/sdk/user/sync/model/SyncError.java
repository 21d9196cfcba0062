// Stand-in for the consent SDK's sync model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.user.sync.model;

/** The server's answer to a sync that failed: its status code and error name (404 NotFound: an unknown user). */
public class SyncError {
    public int code;
    public String name;
}
