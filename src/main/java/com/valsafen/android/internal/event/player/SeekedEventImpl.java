/*
 * An event with no payload of its own, made only by FACTORY. FACTORY reads the date from the
 * script's event JSON and passes the event target in as the type.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.SeekedEvent;
import com.valsafen.android.internal.event.BaseEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import org.json.JSONObject;

import java.util.Date;

public class SeekedEventImpl extends BaseEvent<SeekedEvent> implements SeekedEvent {

    public static final EventFactory<SeekedEvent, Object> FACTORY = new EventFactory<SeekedEvent, Object>() {
        @Override
        public SeekedEvent createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<SeekedEvent, Object> eventTarget, JSONObject eventJson, Object contextObject) {
            // Only the date is taken from the JSON. The executor, the context object and any other
            // fields are ignored.
            return new SeekedEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson));
        }
    };

    private SeekedEventImpl(EventType<SeekedEvent> type, Date date) {
        super(type, date);
    }
}
