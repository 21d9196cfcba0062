package com.valsafen.android.internal.util.json.events;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provide a wrapper for JSONObject that do not throw checked exceptions
 */
public class JsonObjectWrapper extends JsonErrorHandler {

    private final JSONObject jsonObject;

    /**
     * Malformed JSON produces an empty object, so every getter below falls back to its default.
     */
    public JsonObjectWrapper(String json) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            logException(e);
            jsonObject = new JSONObject();
        }

        this.jsonObject = jsonObject;
    }

    /**
     * Null becomes an empty object. A non-null object is kept by reference, so later changes to it
     * show here.
     */
    public JsonObjectWrapper(JSONObject jsonObject) {
        this.jsonObject = jsonObject == null ? new JSONObject() : jsonObject;
    }

    /**
     * Returns a new object holding only the listed names, or an empty object on error.
     */
    public JSONObject createCopy(String[] names) {
        try {
            return new JSONObject(jsonObject, names);
        } catch (JSONException e) {
            logException(e);
            return new JSONObject();
        }
    }

    /**
     * A missing key returns a new plain Object, never null, so a null check cannot detect the
     * miss.
     */
    public Object get(String name) {
        try {
            return jsonObject.get(name);
        } catch (JSONException e) {
            logException(e);
            return new Object();
        }
    }

    public boolean getBoolean(String name) {
        try {
            return jsonObject.getBoolean(name);
        } catch (JSONException e) {
            logException(e);
            return false;
        }
    }

    public double getDouble(String name) {
        try {
            return jsonObject.getDouble(name);
        } catch (JSONException e) {
            logException(e);
            return 0;
        }
    }

    /**
     * Missing or non-numeric values give -1, unlike getLong and getDouble, which give 0.
     */
    public int getInt(String name) {
        try {
            return jsonObject.getInt(name);
        } catch (JSONException e) {
            logException(e);
            return -1;
        }
    }

    /**
     * Returns the internal JSONObject object.
     * <p>
     * This call is safe to use since JsonObjectWrapper holds no state except the JSONObject
     * instance.
     *
     * @return The internal JSONObject object
     */
    public JSONObject getInternalJSONObject() {
        return jsonObject;
    }

    /**
     * @param name The key associated with the wanted array
     * @return The corresponding value, either the JSONArray or an empty JSONArray when key-value is missing
     */
    @NonNull
    public JSONArray getJSONArray(String name) {
        try {
            return jsonObject.getJSONArray(name);
        } catch (JSONException e) {
            logException(e);
            return new JSONArray();
        }
    }

    public JSONObject getJSONObject(String name) {
        try {
            return jsonObject.getJSONObject(name);
        } catch (JSONException e) {
            logException(e);
            return new JSONObject();
        }
    }

    /**
     * Returns 0 when the value is missing or cannot be converted. Use getNullableLong where 0 is a
     * real value.
     */
    public long getLong(String name) {
        try {
            return jsonObject.getLong(name);
        } catch (JSONException e) {
            logException(e);
            return 0;
        }
    }

    /**
     * Get the nullable long value associated with a key.
     *
     * @param name The key associated with the wanted long
     * @return The value corresponding to the name, or null if is not possible to determine the
     * value or if the key associated value is null
     */
    public Long getNullableLong(String name) {
        try {
            return jsonObject.getLong(name);
        } catch (JSONException e) {
            // Depends on the org.json message text. An explicit JSON null returns null without
            // logging; a missing key also returns null but is logged.
            if (!e.getMessage().startsWith("Value null at")) {
                // Handle only when the exception is not because key's value was null
                logException(e);
            }
            return null;
        }
    }

    /**
     * A missing key gives an empty string. Numbers and booleans come back as text.
     */
    public String getString(String name) {
        try {
            return jsonObject.getString(name);
        } catch (JSONException e) {
            logException(e);
            return "";
        }
    }

    /**
     * Also true for a key mapped to JSON null.
     */
    public boolean has(String name) {
        return jsonObject.has(name);
    }

}
