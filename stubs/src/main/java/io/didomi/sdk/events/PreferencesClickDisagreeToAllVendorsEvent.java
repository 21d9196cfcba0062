// Stand-in for the consent SDK's PreferencesClickDisagreeToAllVendorsEvent (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/** Every vendor was switched off at once in the preferences. */
public class PreferencesClickDisagreeToAllVendorsEvent extends Event {
}
