/*
 * Reports a change in playback speed. FACTORY reads the date and the numeric "playbackRate" from
 * the script's event JSON and passes them to the private constructor. The rate is fixed from then
 * on and returned unchanged by getPlaybackRate.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.RateChangeEvent;
import com.valsafen.android.internal.event.BaseEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import org.json.JSONObject;

import java.util.Date;

public class RateChangeEventImpl extends BaseEvent<RateChangeEvent> implements RateChangeEvent {

    public static final EventFactory<RateChangeEvent, Object> FACTORY = new EventFactory<RateChangeEvent, Object>() {
        @Override
        public RateChangeEvent createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<RateChangeEvent, Object> eventTarget, JSONObject eventJson, Object contextObject) {
            // The rate is stored exactly as read, with no clamping. For example, {"playbackRate":
            // 1.5} gives 1.5, and a zero or negative value would pass through too.
            return new RateChangeEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson), new JsonObjectWrapper(eventJson).getDouble("playbackRate"));
        }
    };

    /**
     * Final and set once in the constructor, so the event keeps the rate it had when it was
     * created.
     */
    private final double playbackRate;

    private RateChangeEventImpl(EventType<RateChangeEvent> type, Date date, double playbackRate) {
        super(type, date);
        this.playbackRate = playbackRate;
    }

    @Override
    public double getPlaybackRate() {
        return playbackRate;
    }
}
