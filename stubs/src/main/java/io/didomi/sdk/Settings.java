// Stand-in for the consent SDK's settings type (io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

/**
 * Settings an app may hand to the SDK; held by unnamed.SettingsHolder.
 */
public class Settings {
}
