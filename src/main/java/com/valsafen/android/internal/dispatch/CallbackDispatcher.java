package com.valsafen.android.internal.dispatch;

import com.valsafen.android.internal.util.JavaScriptExecutor;

/**
 * The callback dispatcher under the name the playback controllers use; PlayerAdapter hands out one
 * instance under both names.
 */
public class CallbackDispatcher extends com.valsafen.android.internal.callback.CallbackDispatcher {
    public CallbackDispatcher(JavaScriptExecutor javaScript, String jsHandlerName) {
        super(javaScript, jsHandlerName);
    }
}
