// Stand-in for the consent SDK's PreferencesClickPurposeAgreeEvent (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/** A purpose was switched on in the preferences. */
public class PreferencesClickPurposeAgreeEvent extends Event {
    private final String purposeId;

    public PreferencesClickPurposeAgreeEvent(String purposeId) {
        this.purposeId = purposeId;
    }

    public String getPurposeId() {
        return purposeId;
    }
}
