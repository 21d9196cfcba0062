package com.valsafen.android.internal.util;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates between Java and the player's script, which gives them as milliseconds since the epoch
 * or as ISO 8601 text (JSON of a script Date, e.g. "2024-05-01T10:00:00.000Z").
 */
public class DateStringParser {

    private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";
    private static final String SIMPLE_FORMAT = "yyyy-MM-dd";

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
     * A date as a source description gives it, e.g. "2021-05-01", or else in a form parseDate
     * reads. Null when it is neither.
     */
    public static Calendar parseSimpleDateStringToCalendar(String value) {
        SimpleDateFormat format = new SimpleDateFormat(SIMPLE_FORMAT, Locale.US);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(value, position);
        if (date == null || position.getIndex() != value.length()) {
            date = parseDate(value);
        }
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * The event's "date" field; null when it is missing or unreadable.
     */
    public static Date extractEventDate(JSONObject eventJson) {
        return parseDate(eventJson.optString("date", null));
    }
}
