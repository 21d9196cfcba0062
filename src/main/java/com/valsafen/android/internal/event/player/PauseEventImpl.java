/*
 * A pause event that records where playback stood when it paused. FACTORY reads the date and the
 * numeric "currentTime" from the script's event JSON and passes both to the private constructor.
 * The value is then fixed for the life of the event.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.internal.event.BaseEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import org.json.JSONObject;

import java.util.Date;

public class PauseEventImpl extends BaseEvent<PauseEvent> implements PauseEvent {

    public static final EventFactory<PauseEvent, Object> FACTORY = new EventFactory<PauseEvent, Object>() {
        @Override
        public PauseEvent createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<PauseEvent, Object> eventTarget, JSONObject eventJson, Object contextObject) {
            // "currentTime" is read as a double and stored as it arrives, with no rounding or unit
            // conversion. For example, {"currentTime": 12.5} gives 12.5 from getCurrentTime.
            return new PauseEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson), new JsonObjectWrapper(eventJson).getDouble("currentTime"));
        }
    };

    /**
     * Final and set only in the constructor, so every getCurrentTime call returns the creation
     * value.
     */
    private final double currentTime;

    private PauseEventImpl(EventType<PauseEvent> type, Date date, double currentTime) {
        super(type, date);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }
}
