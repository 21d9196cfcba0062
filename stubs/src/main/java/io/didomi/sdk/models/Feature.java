// Stand-in for the consent SDK's model io.didomi.sdk.models.Feature (not served by any registry).
package io.didomi.sdk.models;

/**
 * A feature of the IAB vendor list.
 */
public class Feature {
}
