// Stand-in for the consent SDK's API event types (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.apiEvents;

/** The kinds of events sent to the SDK's API, with their names on the wire. */
public enum ApiEventType {
    CONSENT_GIVEN("consent.given"),
    UI_ACTION_PURPOSE_CHANGED("ui.action.purpose_changed"),
    UI_ACTION_SHOWN_PURPOSES("ui.action.shown_purposes");

    public final String value;

    ApiEventType(String value) {
        this.value = value;
    }
}
