// Stand-in for the consent SDK's data processing item (obfuscated h1; io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

/**
 * A data processing that the preferences list by its translated name: a purpose, or one that
 * needs no consent (an additional data processing).
 */
public interface h1 {
    /** The key of its name among the SDK's texts. */
    String getName();

    /** The key of its description among the SDK's texts. */
    String getDescription();

    /** The key of its legal description among the SDK's texts. */
    String getDescriptionLegal();
}
