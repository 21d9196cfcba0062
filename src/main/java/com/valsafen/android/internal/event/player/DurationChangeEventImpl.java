/*
 * Represents a change of the player's duration, with the new value read from the event JSON when
 * the event is built.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.DurationChangeEvent;
import com.valsafen.android.internal.event.BaseEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import org.json.JSONObject;

import java.util.Date;

public class DurationChangeEventImpl extends BaseEvent<DurationChangeEvent> implements DurationChangeEvent {

    public static final EventFactory<DurationChangeEvent, Object> FACTORY = new EventFactory<DurationChangeEvent, Object>() {
        @Override
        public DurationChangeEvent createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<DurationChangeEvent, Object> eventTarget, JSONObject eventJson, Object contextObject) {
            // The value is taken from the "duration" field as a double; for example,
            // {"duration":120.5,...} yields 120.5.
            return new DurationChangeEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson), new JsonObjectWrapper(eventJson).getDouble("duration"));
        }
    };

    /**
     * Set once at construction, so every listener of one dispatch reads the same value.
     */
    private final double duration;

    private DurationChangeEventImpl(EventType<DurationChangeEvent> type, Date date, double duration) {
        super(type, date);
        this.duration = duration;
    }

    @Override
    public double getDuration() {
        return duration;
    }
}
