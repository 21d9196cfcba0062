package com.valsafen.android.internal.util;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates between Java and the player's script, which gives them as milliseconds since the epoch
 * or as ISO 8601 text (JSON of a script Date, e.g. "2024-05-01T10:00:00.000Z").
 */
public class DateStringParser {

    private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

    /**
     * Null when the value is neither a number nor ISO 8601 text, e.g. "null".
     */
    public static Date parseDate(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new Date((long) Double.parseDouble(value));
        } catch (NumberFormatException e) {
            // Not milliseconds; try ISO text.
        }
        try {
            return new SimpleDateFormat(ISO_FORMAT, Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The date as a script expression, e.g. "new Date(1714557600000)".
     */
    public static String stringifyDate(Date date) {
        return "new Date(" + date.getTime() + ")";
    }

    /**
     * The event's "date" field; null when it is missing or unreadable.
     */
    public static Date extractEventDate(JSONObject eventJson) {
        return parseDate(eventJson.optString("date", null));
    }
}
