// Stand-in for the consent SDK's data processing item (obfuscated h1; io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

/**
 * A data processing that the preferences list by its translated name.
 */
public interface h1 {
    /** The key of its name among the SDK's texts. */
    String getName();
}
