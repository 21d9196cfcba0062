package com.valsafen.android.internal.webview;

import android.webkit.WebView;

import com.valsafen.android.internal.WebViewUnavailableException;

/**
 * Holds the web view that runs the player's page.
 */
public class ThemedWebView {

    private final WebView webView;

    /**
     * A null web view stands for one that could not be created.
     */
    public ThemedWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getAsView() throws WebViewUnavailableException {
        if (webView == null) {
            throw new WebViewUnavailableException();
        }
        return webView;
    }
}
