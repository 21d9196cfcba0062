/*
 * Reports a new volume. FACTORY reads the date and the numeric "volume" from the script's event
 * JSON and passes them to the private constructor. The value is then fixed for the life of the
 * event.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.VolumeChangeEvent;
import com.valsafen.android.internal.event.BaseEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import org.json.JSONObject;

import java.util.Date;

public class VolumeChangeEventImpl extends BaseEvent<VolumeChangeEvent> implements VolumeChangeEvent {

    public static final EventFactory<VolumeChangeEvent, Object> FACTORY = new EventFactory<VolumeChangeEvent, Object>() {
        @Override
        public VolumeChangeEvent createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<VolumeChangeEvent, Object> eventTarget, JSONObject eventJson, Object contextObject) {
            // The volume is stored as read, with no range check. For example, {"volume": 0.25}
            // gives 0.25 from getVolume.
            return new VolumeChangeEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson), new JsonObjectWrapper(eventJson).getDouble("volume"));
        }
    };

    /**
     * Final and set only in the constructor, so getVolume always returns the creation value.
     */
    private final double volume;

    private VolumeChangeEventImpl(EventType<VolumeChangeEvent> type, Date date, double volume) {
        super(type, date);
        this.volume = volume;
    }

    @Override
    public double getVolume() {
        return volume;
    }
}
