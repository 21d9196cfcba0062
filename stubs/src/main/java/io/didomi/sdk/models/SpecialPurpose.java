// Stand-in for the consent SDK's model io.didomi.sdk.models.SpecialPurpose (not served by any registry).
package io.didomi.sdk.models;

/**
 * A special purpose of the IAB vendor list.
 */
public class SpecialPurpose {
}
