package com.valsafen.android.internal.callback;

import com.valsafen.android.internal.util.JavaScriptExecutor;

import org.json.JSONObject;

/**
 * Answers a call that the script side made with a callback id: each answer runs
 * {@code <handler>.handle(id, ...)} or {@code <handler>.error(id, code, message)} in the page, where
 * handler is the script object named at construction.
 */
public class CallbackDispatcher {
    private final JavaScriptExecutor javaScript;
    private final String jsHandlerName;

    public CallbackDispatcher(JavaScriptExecutor javaScript, String jsHandlerName) {
        this.javaScript = javaScript;
        this.jsHandlerName = jsHandlerName;
    }

    public void handle(int callbackId) {
        call("handle", callbackId, "");
    }

    public void handle(int callbackId, String result) {
        call("handle", callbackId, ", " + quote(result));
    }

    public void handle(int callbackId, String key, String result) {
        call("handle", callbackId, ", " + quote(key) + ", " + quote(result));
    }

    public void error(int callbackId, CallbackErrorCode code, String message) {
        call("error", callbackId, ", " + quote(code.name()) + ", " + quote(message));
    }

    private void call(String function, int callbackId, String arguments) {
        javaScript.execute(jsHandlerName + "." + function + "(" + callbackId + arguments + ")");
    }

    private static String quote(String value) {
        return value == null ? "null" : JSONObject.quote(value);
    }
}
