/*
 * An event that carries nothing but its type and time. The shared FACTORY builds each instance
 * from the script's event JSON: it reads the date from that JSON and passes the event target in as
 * the event type. The constructor is private, so FACTORY is the only way to create one.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.internal.event.BaseEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import org.json.JSONObject;

import java.util.Date;

public class EndedEventImpl extends BaseEvent<EndedEvent> implements EndedEvent {

    public static final EventFactory<EndedEvent, Object> FACTORY = new EventFactory<EndedEvent, Object>() {
        @Override
        public EndedEvent createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<EndedEvent, Object> eventTarget, JSONObject eventJson, Object contextObject) {
            // Only the date is read from the JSON. The executor and the context object go unused,
            // so any other fields the script sends are dropped.
            return new EndedEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson));
        }
    };

    private EndedEventImpl(EventType<EndedEvent> type, Date date) {
        super(type, date);
    }
}
