/*
 * Reports a new ready state for the player. FACTORY turns the script's integer "readyState" into a
 * ReadyState constant by its position in the enum. It also reads the date from the same JSON, and
 * the private constructor stores both.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.ReadyStateChangeEvent;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.internal.event.BaseEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import org.json.JSONObject;

import java.util.Date;

public class ReadyStateChangeEventImpl extends BaseEvent<ReadyStateChangeEvent> implements ReadyStateChangeEvent {

    public static final EventFactory<ReadyStateChangeEvent, Object> FACTORY = new EventFactory<ReadyStateChangeEvent, Object>() {
        @Override
        public ReadyStateChangeEvent createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<ReadyStateChangeEvent, Object> eventTarget, JSONObject eventJson, Object contextObject) {
            // The integer is used as an index into ReadyState.values(). For example, 2 selects the
            // third declared constant. This means the enum's declaration order must match the
            // script's numbering. A value below zero, or one at least the number of constants,
            // throws ArrayIndexOutOfBoundsException while the event is being built.
            return new ReadyStateChangeEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson), ReadyState.values()[new JsonObjectWrapper(eventJson).getInt("readyState")]);
        }
    };

    private final ReadyState readyState;

    private ReadyStateChangeEventImpl(EventType<ReadyStateChangeEvent> type, Date date, ReadyState readyState) {
        super(type, date);
        this.readyState = readyState;
    }

    @Override
    public ReadyState getReadyState() {
        return readyState;
    }
}
