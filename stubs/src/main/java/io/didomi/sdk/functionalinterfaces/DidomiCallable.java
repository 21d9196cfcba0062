// Stand-in for the consent SDK's ready callback type (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.functionalinterfaces;

import io.didomi.sdk.exceptions.DidomiNotReadyException;

/**
 * Work handed to Didomi.onReady; it runs once the SDK is ready.
 */
public interface DidomiCallable {
    void call() throws DidomiNotReadyException;
}
