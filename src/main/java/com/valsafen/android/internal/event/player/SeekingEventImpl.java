/*
 * An event with no payload of its own, made only by FACTORY. FACTORY reads the date from the
 * script's event JSON and passes the event target in as the type.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.SeekingEvent;
import com.valsafen.android.internal.event.BaseEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import org.json.JSONObject;

import java.util.Date;

public class SeekingEventImpl extends BaseEvent<SeekingEvent> implements SeekingEvent {

    public static final EventFactory<SeekingEvent, Object> FACTORY = new EventFactory<SeekingEvent, Object>() {
        @Override
        public SeekingEvent createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<SeekingEvent, Object> eventTarget, JSONObject eventJson, Object contextObject) {
            // Only the date is taken from the JSON. The executor, the context object and any other
            // fields are ignored.
            return new SeekingEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson));
        }
    };

    private SeekingEventImpl(EventType<SeekingEvent> type, Date date) {
        super(type, date);
    }
}
