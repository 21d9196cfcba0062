/*
 * Represents the player's destroy event, which carries only its type and timestamp. No JSON field
 * other than the date is read.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.DestroyEvent;
import com.valsafen.android.internal.event.BaseEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import org.json.JSONObject;

import java.util.Date;

public class DestroyEventImpl extends BaseEvent<DestroyEvent> implements DestroyEvent {

    /**
     * The context is typed Object, so this type can be registered on any target. The factory
     * ignores the context.
     */
    public static final EventFactory<DestroyEvent, Object> FACTORY = new EventFactory<DestroyEvent, Object>() {
        @Override
        public DestroyEvent createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<DestroyEvent, Object> eventTarget, JSONObject eventJson, Object contextObject) {
            return new DestroyEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson));
        }
    };

    private DestroyEventImpl(EventType<DestroyEvent> type, Date date) {
        super(type, date);
    }
}
