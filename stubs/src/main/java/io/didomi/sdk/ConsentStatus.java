// Stand-in for the consent SDK's consent status (io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

/** Whether a purpose or vendor is enabled, disabled, or has no choice recorded. */
public enum ConsentStatus {
    ENABLE,
    DISABLE,
    UNKNOWN
}
