// Stand-in for the consent SDK's model io.didomi.sdk.models.GoogleConfig (not served by any registry).
package io.didomi.sdk.models;

/**
 * The configuration's Google additional-consent settings (app.vendors.google).
 */
public class GoogleConfig {
}
