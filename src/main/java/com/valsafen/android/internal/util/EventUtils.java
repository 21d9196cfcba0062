package com.valsafen.android.internal.util;

import org.json.JSONObject;

import java.util.Date;

/**
 * Event helpers of the track events.
 */
public class EventUtils {

    public static Date extractEventDate(JSONObject eventJson) {
        return DateStringParser.extractEventDate(eventJson);
    }
}
