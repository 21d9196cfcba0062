/*
 * An event with no payload beyond its type and its date. FACTORY reads the date from the script's
 * event JSON and uses the event target as the type. The constructor is private, so every instance
 * comes from FACTORY.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.PlayingEvent;
import com.valsafen.android.internal.event.BaseEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import org.json.JSONObject;

import java.util.Date;

public class PlayingEventImpl extends BaseEvent<PlayingEvent> implements PlayingEvent {

    public static final EventFactory<PlayingEvent, Object> FACTORY = new EventFactory<PlayingEvent, Object>() {
        @Override
        public PlayingEvent createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<PlayingEvent, Object> eventTarget, JSONObject eventJson, Object contextObject) {
            // Everything in the JSON except the date is ignored. The executor and the context
            // object are not used either.
            return new PlayingEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson));
        }
    };

    private PlayingEventImpl(EventType<PlayingEvent> type, Date date) {
        super(type, date);
    }
}
