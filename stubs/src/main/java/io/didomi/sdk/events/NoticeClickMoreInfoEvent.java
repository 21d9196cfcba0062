// Stand-in for the consent SDK's NoticeClickMoreInfoEvent (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/** Learn more was pressed on the notice. */
public class NoticeClickMoreInfoEvent extends Event {
}
