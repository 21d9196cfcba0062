// Stand-in for the consent SDK's NoticeClickAgreeEvent (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/** Agree was pressed on the notice. */
public class NoticeClickAgreeEvent extends Event {
}
