/*
 * Builds ad events from script event JSON through FACTORY. The event date is read from the JSON,
 * and the ad is the context object passed in, stored unchanged and returned by getAd. The executor
 * argument is ignored, and the private constructor leaves FACTORY as the only way to create an
 * instance.
 */
package com.valsafen.android.internal.event.verizonmedia;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.verizonmedia.AdEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdImpl;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaAdEventImpl extends VerizonMediaEventBase<VerizonMediaAdEvent> implements VerizonMediaAdEvent {

    public static final AdEventFactory<VerizonMediaAdEvent> FACTORY = new AdEventFactory<VerizonMediaAdEvent>() {

        @Override
        public VerizonMediaAdEvent createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<VerizonMediaAdEvent, VerizonMediaAdImpl> eventTarget, JSONObject eventJson, VerizonMediaAdImpl contextObject) {
            // The event target is passed in the constructor's event type position.
            return new VerizonMediaAdEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson), contextObject);
        }

    };

    private VerizonMediaAdImpl ad;

    private VerizonMediaAdEventImpl(final EventType<VerizonMediaAdEvent> type,
                                    final Date     timeStamp,
                                    final VerizonMediaAdImpl   ad) {
        super(type, timeStamp);
        this.ad = ad;
    }

    @NonNull
    @Override
    public VerizonMediaAd getAd() {
        return ad;
    }
}
