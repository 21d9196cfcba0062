/*
 * Builds ad list events. FACTORY searches the context ad list for the entry whose uid equals the
 * event JSON's "uid" value, then builds the event from that ad and the date read from the JSON.
 * When the list is empty or no entry matches, the event is still created, and getAd then returns
 * null.
 */
package com.valsafen.android.internal.event.verizonmedia;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.AdListEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdList;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaAdListEventImpl extends VerizonMediaEventBase<VerizonMediaAdListEvent> implements VerizonMediaAdListEvent {

    public static final AdListEventFactory<VerizonMediaAdListEvent> FACTORY = new AdListEventFactory<VerizonMediaAdListEvent>() {

        @Override
        public VerizonMediaAdListEvent createEvent(JavaScriptExecutor javaScriptExecutor,
                                                   EventTarget<VerizonMediaAdListEvent, VerizonMediaAdList> eventTarget,
                                                   JSONObject eventJson,
                                                   VerizonMediaAdList contextObject) {
            JsonObjectWrapper jsonWrapper = new JsonObjectWrapper(eventJson);
            VerizonMediaAdImpl ad = null;

            // Look up the ad in the list whose uid matches the event's uid.
            for (int i = 0; i < contextObject.length(); i++) {
                // The cast expects every list item to be the ad implementation type; any other
                // item type throws ClassCastException here.
                VerizonMediaAdImpl item = (VerizonMediaAdImpl) contextObject.getItem(i);
                if (item.getUid() == jsonWrapper.getInt("uid")) {
                    ad = item;
                    break;
                }
            }
            return new VerizonMediaAdListEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson), ad);
        }

    };

    private VerizonMediaAdImpl verizonMediaAdImpl;

    private VerizonMediaAdListEventImpl(final EventType<VerizonMediaAdListEvent> type,
                                        final Date timeStamp,
                                        final VerizonMediaAdImpl verizonMediaAdImpl) {
        super(type, timeStamp);
        this.verizonMediaAdImpl = verizonMediaAdImpl;
    }

    @NonNull
    @Override
    public VerizonMediaAd getAd() {
        return verizonMediaAdImpl;
    }
}
