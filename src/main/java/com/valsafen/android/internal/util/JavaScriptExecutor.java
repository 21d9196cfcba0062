package com.valsafen.android.internal.util;

import android.webkit.ValueCallback;

import com.valsafen.android.api.player.DoneCallback;
import com.valsafen.android.internal.WebViewUnavailableException;
import com.valsafen.android.internal.threading.MainThreadUtils;
import com.valsafen.android.internal.webview.ThemedWebView;

/**
 * Runs script in the player's web view, on the main thread. The callback gets the script's result
 * as JSON text, e.g. "12.5" or "null". Without a web view nothing runs and no callback is called.
 */
public class JavaScriptExecutor {

    private final ThemedWebView webView;

    public JavaScriptExecutor(ThemedWebView webView) {
        this.webView = webView;
    }

    /**
     * The object's @JavascriptInterface methods become callable by the page under the given name
     * from the next page load on.
     */
    public void addJavaScriptInterface(final Object object, final String name) {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.getAsView().addJavascriptInterface(object, name);
                } catch (WebViewUnavailableException e) {
                    // No page to expose the object to.
                }
            }
        });
    }

    public void execute(String script) {
        execute(script, (ValueCallback<String>) null);
    }

    public void execute(String script, final DoneCallback callback) {
        execute(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    callback.handleResult();
                }
            }
        });
    }

    public void execute(final String script, final ValueCallback<String> callback) {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.getAsView().evaluateJavascript(script, callback);
                } catch (WebViewUnavailableException e) {
                    // No page to run the script in.
                }
            }
        });
    }

    /**
     * Script that the app passes in, run like the player's own.
     */
    public void executeUserScript(String script, ValueCallback<String> callback) {
        execute(script, callback);
    }
}
