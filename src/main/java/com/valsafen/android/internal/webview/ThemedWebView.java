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

    /**
     * The object the page reaches as valsafenWebViewHelper.
     */
    public Object getWebViewHelper() {
        return this;
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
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
