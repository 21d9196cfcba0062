// Stand-in for the consent SDK's model io.didomi.sdk.models.SpecialPurpose (not served by any registry).
package io.didomi.sdk.models;

import io.didomi.sdk.AdditionalDataProcessing;

/**
 * A special purpose of the IAB vendor list: a data processing its vendors do without asking consent.
 */
public class SpecialPurpose extends AdditionalDataProcessing {
}
