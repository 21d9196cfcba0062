// Stand-in for the consent SDK's PreferencesClickPurposeDisagreeEvent (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/** A purpose was switched off in the preferences. */
public class PreferencesClickPurposeDisagreeEvent extends Event {
    private final String purposeId;

    public PreferencesClickPurposeDisagreeEvent(String purposeId) {
        this.purposeId = purposeId;
    }

    public String getPurposeId() {
        return purposeId;
    }
}
