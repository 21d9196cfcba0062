package com.valsafen.android.internal.util;

import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import org.json.JSONObject;

/**
 * Reads the "lite" events that the script's event processors post for track and cue events:
 * {"date": ..., "trackUid": 3, "cueRef": "<script reference of the cue>", "data": {"cue": {...},
 * "track": {...}}}.
 */
public class LiteEventUtils {

    public static String extractJsCueObjectRef(JSONObject liteEvent) {
        return new JsonObjectWrapper(liteEvent).getString("cueRef");
    }

    /**
     * The named object under "data"; an empty object when there is none.
     */
    public static JSONObject extractJSONObjectFromLiteData(JSONObject liteEvent, String name) {
        return new JsonObjectWrapper(new JsonObjectWrapper(liteEvent).getJSONObject("data")).getJSONObject(name);
    }

    /**
     * -1 when the event names no track.
     */
    public static int extractLiteEventTrackUid(JSONObject liteEvent) {
        return new JsonObjectWrapper(liteEvent).getInt("trackUid");
    }
}
