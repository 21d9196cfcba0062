package com.valsafen.android.internal.util.json.events;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provide a wrapper for JSONArray that do not throw checked exceptions.
 */
public class JsonArrayWrapper extends JsonErrorHandler {

    @NonNull
    private final JSONArray jsonArray;

    /**
     * Malformed JSON yields an empty array instead of an exception.
     */
    public JsonArrayWrapper(String json) {
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            logException(e);
            jsonArray = new JSONArray();
        }

        this.jsonArray = jsonArray;
    }

    /**
     * Null becomes a fresh empty array, so jsonArray is never null. A non-null array is kept, not
     * copied.
     */
    public JsonArrayWrapper(JSONArray jsonArray) {
        this.jsonArray = jsonArray == null ? new JSONArray() : jsonArray;
    }

    /**
     * Returns the internal JSONArray object.
     * <p>
     * This call is safe to use since JsonArrayWrapper holds no state except the JSONArray instance.
     *
     * @return The internal JSONArray object
     */
    public JSONArray getInternalJsonArray() {
        return jsonArray;
    }

    /**
     * An index out of range, or an element that is not an object, gives a new empty JSONObject
     * that is not added to the array.
     */
    @NonNull
    public JSONObject getJSONObject(int index) {
        try {
            return jsonArray.getJSONObject(index);
        } catch (JSONException e) {
            logException(e);
            return new JSONObject();
        }
    }

    public int length() {
        return jsonArray.length();
    }
}
