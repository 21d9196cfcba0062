/*
 * A play event that records the playback position at the moment play was requested. FACTORY takes
 * the date and the numeric "currentTime" from the script's event JSON. The private constructor
 * keeps both, so instances exist only through FACTORY.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.internal.event.BaseEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import org.json.JSONObject;

import java.util.Date;

public class PlayEventImpl extends BaseEvent<PlayEvent> implements PlayEvent {

    public static final EventFactory<PlayEvent, Object> FACTORY = new EventFactory<PlayEvent, Object>() {
        @Override
        public PlayEvent createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<PlayEvent, Object> eventTarget, JSONObject eventJson, Object contextObject) {
            // The position is kept exactly as the script sent it. For example, {"currentTime": 0}
            // yields 0.0, since the value is read as a double.
            return new PlayEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson), new JsonObjectWrapper(eventJson).getDouble("currentTime"));
        }
    };

    /**
     * Final, so the position cannot change after the event is built.
     */
    private final double currentTime;

    private PlayEventImpl(EventType<PlayEvent> type, Date date, double currentTime) {
        super(type, date);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }
}
