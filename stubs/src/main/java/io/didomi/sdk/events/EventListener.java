// Stand-in for the consent SDK's event listener base (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/**
 * Base of the listeners the app registers with Didomi.addEventListener. The consent events that
 * the project's own consent classes send are added here with the issues that send them.
 */
public class EventListener {
}
