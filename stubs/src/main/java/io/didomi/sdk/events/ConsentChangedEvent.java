// Stand-in for the consent SDK's ConsentChangedEvent (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/** The user's consent choices changed. */
public class ConsentChangedEvent extends Event {
}
