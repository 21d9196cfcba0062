package com.valsafen.android.internal.webview;

import android.view.View;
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

    public String getUserAgentString() {
        return webView != null ? webView.getSettings().getUserAgentString() : null;
    }

    public void show() {
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }
    }
}
