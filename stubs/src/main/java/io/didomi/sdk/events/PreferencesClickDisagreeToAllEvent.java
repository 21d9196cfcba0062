// Stand-in for the consent SDK's PreferencesClickDisagreeToAllEvent (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/** Disagree to all was pressed in the preferences. */
public class PreferencesClickDisagreeToAllEvent extends Event {
}
