/*
 * Builds ping error events. FACTORY reads the "error" string from the event JSON through the
 * wrapper and stores it as the payload, together with the date read from the same JSON. The
 * response context and executor arguments are unused, and the private constructor leaves FACTORY
 * as the only way to create an instance.
 */
package com.valsafen.android.internal.event.verizonmedia;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaPingErrorEvent;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.ResponseEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaResponseContext;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaPingErrorEventImpl extends VerizonMediaSimpleEventBase<VerizonMediaPingErrorEvent> implements VerizonMediaPingErrorEvent {

    public static final ResponseEventFactory<VerizonMediaPingErrorEvent> FACTORY = new ResponseEventFactory<VerizonMediaPingErrorEvent>() {

        @Override
        public VerizonMediaPingErrorEvent createEvent(JavaScriptExecutor javaScriptExecutor,
                                                      EventTarget<VerizonMediaPingErrorEvent, VerizonMediaResponseContext> eventTarget,
                                                      JSONObject eventJson,
                                                      VerizonMediaResponseContext contextObject) {
            JsonObjectWrapper eventWrapper = new JsonObjectWrapper(eventJson);
            // The error text is kept as a plain string with no further parsing. Whatever the
            // wrapper returns for the "error" key is stored as is and later returned by getError.
            return new VerizonMediaPingErrorEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson), eventWrapper.getString("error"));
        }

    };

    /**
     * Set once in the constructor and returned unchanged by getError.
     */
    private String error;

    private VerizonMediaPingErrorEventImpl(final EventType<VerizonMediaPingErrorEvent> type,
                                        final Date timeStamp,
                                        final String error) {
        super(type, timeStamp);
        this.error = error;
    }

    @NonNull
    @Override
    public String getError() {
        return error;
    }
}
