// Stand-in for the consent SDK's PreferencesClickSaveChoicesEvent (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/** The choices made in the preferences were saved. */
public class PreferencesClickSaveChoicesEvent extends Event {
}
