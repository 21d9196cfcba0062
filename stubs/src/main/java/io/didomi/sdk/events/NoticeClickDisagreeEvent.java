// Stand-in for the consent SDK's NoticeClickDisagreeEvent (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/** Disagree was pressed on the notice. */
public class NoticeClickDisagreeEvent extends Event {
}
