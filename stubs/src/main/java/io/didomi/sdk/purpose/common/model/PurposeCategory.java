// Stand-in for the consent SDK's purpose category model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.purpose.common.model;

/**
 * A category grouping purposes on the preferences screen (preferences.categories).
 */
public class PurposeCategory {
}
