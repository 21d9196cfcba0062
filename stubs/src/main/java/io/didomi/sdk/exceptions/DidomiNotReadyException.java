// Stand-in for the consent SDK's "not ready" exception (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.exceptions;

/**
 * Thrown by calls that need the SDK to be initialized first.
 */
public class DidomiNotReadyException extends Exception {
    public DidomiNotReadyException() {
        super("Didomi SDK is not ready. Use the onReady callback to access this method.");
    }
}
