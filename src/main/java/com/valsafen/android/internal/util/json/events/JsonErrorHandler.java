/*
 * Gives both JSON wrappers one shared method that receives each JSONException they catch.
 */
package com.valsafen.android.internal.util.json.events;

import org.json.JSONException;

public class JsonErrorHandler {

    public void logException(JSONException jsonException) {
        jsonException.getMessage();
    }
}
