/*
 * An event carrying only its type and date. FACTORY reads the date from the script's event JSON,
 * and the private constructor means FACTORY is the only way to build one.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.SourceChangeEvent;
import com.valsafen.android.internal.event.BaseEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import org.json.JSONObject;

import java.util.Date;

public class SourceChangeEventImpl extends BaseEvent<SourceChangeEvent> implements SourceChangeEvent {

    public static final EventFactory<SourceChangeEvent, Object> FACTORY = new EventFactory<SourceChangeEvent, Object>() {
        @Override
        public SourceChangeEvent createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<SourceChangeEvent, Object> eventTarget, JSONObject eventJson, Object contextObject) {
            // The JSON may carry more, but only the date is read. The executor and the context
            // object are unused.
            return new SourceChangeEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson));
        }
    };

    private SourceChangeEventImpl(EventType<SourceChangeEvent> type, Date date) {
        super(type, date);
    }
}
