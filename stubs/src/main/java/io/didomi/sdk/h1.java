// Stand-in for the consent SDK's data processing item (obfuscated h1; io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

import android.os.Parcelable;

/**
 * A data processing that the preferences list by its translated name; the TV pages through them
 * (a fragment's argument, so Parcelable).
 */
public interface h1 extends Parcelable {
    /** The key of its name among the SDK's texts. */
    String getName();

    /** Its description (a text, or the key of one). */
    String getDescription();

    /** Its legal description (a text, or the key of one). */
    String getDescriptionLegal();
}
