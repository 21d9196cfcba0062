// Stand-in for the consent SDK's PreferencesClickAgreeToAllVendorsEvent (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/** Every vendor was switched on at once in the preferences. */
public class PreferencesClickAgreeToAllVendorsEvent extends Event {
}
