/*
 * Builds preplay response events. FACTORY takes the nested "response" object from the event JSON,
 * reads its "type" string, maps that to a response type enum, and binds the object through
 * JsonConverter to either the VOD or the live response class. The chosen response and the date
 * from the outer JSON form the event, and the context and executor arguments are unused. The
 * private constructor leaves FACTORY as the only way to build an instance.
 */
package com.valsafen.android.internal.event.verizonmedia;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaPreplayResponseEvent;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayBaseResponse;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayResponseType;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.JsonConverter;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.ResponseEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaResponseContext;
import com.valsafen.android.internal.preplay.PreplayBaseResponse;
import com.valsafen.android.internal.preplay.PreplayLiveResponse;
import com.valsafen.android.internal.preplay.PreplayVodResponse;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaPreplayResponseEventImpl extends VerizonMediaSimpleEventBase<VerizonMediaPreplayResponseEvent> implements VerizonMediaPreplayResponseEvent {

    public static final ResponseEventFactory<VerizonMediaPreplayResponseEvent> FACTORY = new ResponseEventFactory<VerizonMediaPreplayResponseEvent>() {

        @Override
        public VerizonMediaPreplayResponseEvent createEvent(JavaScriptExecutor javaScriptExecutor,
                                                            EventTarget<VerizonMediaPreplayResponseEvent, VerizonMediaResponseContext> eventTarget,
                                                            JSONObject eventJson,
                                                            VerizonMediaResponseContext contextObject) {
            JsonObjectWrapper eventWrapper = new JsonObjectWrapper(eventJson);
            JSONObject preplayResponse = eventWrapper.getJSONObject("response");
            // The "type" value is read from the nested response object, not from the outer event
            // JSON. When from returns null, the switch below is skipped and the event carries a
            // null response.
            VerizonMediaPreplayResponseType responseType = VerizonMediaPreplayResponseType.from(new JsonObjectWrapper(preplayResponse).getString("type"));
            PreplayBaseResponse baseResponse = null;

            // The response class to deserialize into depends on the response type.
            if (responseType != null) {
                // The switch is on the enum's ordinal, so it depends on the order in which the
                // constants are declared. Ordinal 0 binds to the VOD response class and ordinal 1
                // to the live response class. Any constant at ordinal 2 or later matches no case
                // and leaves the response null.
                switch (responseType.ordinal()) {
                    case 0:
                        baseResponse = JsonConverter.fromJson(preplayResponse.toString(), PreplayVodResponse.class);
                        break;
                    case 1:
                        baseResponse = JsonConverter.fromJson(preplayResponse.toString(), PreplayLiveResponse.class);
                }
            }
            return new VerizonMediaPreplayResponseEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson), baseResponse);
        }

    };

    /**
     * Stored as the internal base response type and returned through the public base response
     * interface. It is null when the type was not matched above.
     */
    private PreplayBaseResponse response;

    private VerizonMediaPreplayResponseEventImpl(final EventType<VerizonMediaPreplayResponseEvent> type,
                                         final Date timeStamp,
                                                 final PreplayBaseResponse response) {
        super(type, timeStamp);
        this.response = response;
    }

    @NonNull
    @Override
    public VerizonMediaPreplayBaseResponse getResponse() {
        return response;
    }
}
