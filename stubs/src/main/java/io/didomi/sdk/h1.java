// Stand-in for the consent SDK's data processing item (obfuscated h1; io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

/**
 * A data processing that the preferences list by its translated name: a purpose, or one that
 * needs no consent (an AdditionalDataProcessing, Parcelable: its sheet or the TV's page of it
 * takes it as its argument).
 */
public interface h1 {
    /** The key of its name among the SDK's texts. */
    String getName();

    /** Its description (a text, or the key of one). */
    String getDescription();

    /** Its legal description (a text, or the key of one). */
    String getDescriptionLegal();
}
