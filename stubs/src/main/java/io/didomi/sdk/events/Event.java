// Stand-in for the consent SDK's event base (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/** An event the SDK hands to the registered EventListeners. */
public abstract class Event {
}
