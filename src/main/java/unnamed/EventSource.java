/*
 * Keeps the registered consent EventListeners and fans each event out to them, choosing the
 * listener method by the event's class. Each emit reaches the listeners in registration order, on
 * the calling thread. Registration and emission may happen on different threads: emit iterates
 * over a snapshot, so a listener added or removed during an emit affects only later events.
 */
package unnamed;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.Event;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.NoticeClickAgreeEvent;
import io.didomi.sdk.events.NoticeClickDisagreeEvent;
import io.didomi.sdk.events.NoticeClickMoreInfoEvent;
import io.didomi.sdk.events.PreferencesClickCategoryAgreeEvent;
import io.didomi.sdk.events.PreferencesClickCategoryDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent;
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent;
import io.didomi.sdk.events.SyncDoneEvent;
import io.didomi.sdk.events.SyncErrorEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllVendorsEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllVendorsEvent;
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent;
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The consent SDK's events: holds the listeners the app registers through
 * Didomi.addEventListener, and hands each event to them.
 */
public class EventSource {
    /**
     * Copy-on-write lets emit iterate without locking and without ConcurrentModificationException
     * when a callback registers or unregisters a listener. Adding the same listener twice makes it
     * receive every event twice.
     */
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeEventListener(EventListener listener) {
        // Removes only the first occurrence of a listener that was added more than once; unknown
        // listeners are ignored.
        listeners.remove(listener);
    }

    /** Hands the event to every listener, on the calling thread. */
    public void emit(Event event) {
        // The event's type is tested again for each listener. An event matching none of the
        // classes below reaches no one and raises no error.
        for (EventListener listener : listeners) {
            if (event instanceof ConsentChangedEvent) {
                // An exception thrown by a listener propagates out of emit, so the listeners after
                // it miss this event.
                listener.consentChanged((ConsentChangedEvent) event);
            } else if (event instanceof NoticeClickAgreeEvent) {
                listener.noticeClickAgree((NoticeClickAgreeEvent) event);
            } else if (event instanceof NoticeClickDisagreeEvent) {
                listener.noticeClickDisagree((NoticeClickDisagreeEvent) event);
            } else if (event instanceof NoticeClickMoreInfoEvent) {
                listener.noticeClickMoreInfo((NoticeClickMoreInfoEvent) event);
            } else if (event instanceof PreferencesClickPurposeAgreeEvent) {
                listener.preferencesClickPurposeAgree((PreferencesClickPurposeAgreeEvent) event);
            } else if (event instanceof PreferencesClickPurposeDisagreeEvent) {
                listener.preferencesClickPurposeDisagree((PreferencesClickPurposeDisagreeEvent) event);
            } else if (event instanceof PreferencesClickCategoryAgreeEvent) {
                listener.preferencesClickCategoryAgree((PreferencesClickCategoryAgreeEvent) event);
            } else if (event instanceof PreferencesClickCategoryDisagreeEvent) {
                listener.preferencesClickCategoryDisagree((PreferencesClickCategoryDisagreeEvent) event);
            } else if (event instanceof PreferencesClickSaveChoicesEvent) {
                listener.preferencesClickSaveChoices((PreferencesClickSaveChoicesEvent) event);
            } else if (event instanceof PreferencesClickDisagreeToAllEvent) {
                listener.preferencesClickDisagreeToAll((PreferencesClickDisagreeToAllEvent) event);
            } else if (event instanceof SyncDoneEvent) {
                listener.syncDone((SyncDoneEvent) event);
            } else if (event instanceof SyncErrorEvent) {
                listener.syncError((SyncErrorEvent) event);
            } else if (event instanceof PreferencesClickVendorAgreeEvent) {
                listener.preferencesClickVendorAgree((PreferencesClickVendorAgreeEvent) event);
            } else if (event instanceof PreferencesClickVendorDisagreeEvent) {
                listener.preferencesClickVendorDisagree((PreferencesClickVendorDisagreeEvent) event);
            } else if (event instanceof PreferencesClickAgreeToAllVendorsEvent) {
                listener.preferencesClickAgreeToAllVendors((PreferencesClickAgreeToAllVendorsEvent) event);
            } else if (event instanceof PreferencesClickDisagreeToAllVendorsEvent) {
                listener.preferencesClickDisagreeToAllVendors((PreferencesClickDisagreeToAllVendorsEvent) event);
            }
        }
    }
}
