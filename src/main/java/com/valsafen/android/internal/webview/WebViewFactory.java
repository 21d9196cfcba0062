package com.valsafen.android.internal.webview;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsafen.android.internal.ValsaFenViewImpl;
import com.valsafen.android.internal.util.interceptor.ListenerRegistry;
import com.valsafen.android.internal.util.interceptor.RequestInterceptor;

/**
 * Makes the web view that runs the player page. Every request of the page is first offered to the
 * registry's interceptors.
 */
public class WebViewFactory {

    /**
     * A web view that cannot be made (no web view package on the device) gives a ThemedWebView
     * without a view.
     */
    public static ThemedWebView createView(Context context, final ListenerRegistry listenerRegistry, boolean autoplayWithoutGesture, boolean isFullScreenMode) {
        WebView webView;
        try {
            webView = new WebView(context);
        } catch (RuntimeException e) {
            return new ThemedWebView(null);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(!autoplayWithoutGesture);
        webView.setTag(ValsaFenViewImpl.THEOPLAYERWEBVIEW_TAG);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                RequestInterceptor.Response2 response = listenerRegistry.shouldInterceptRequest(
                        new RequestInterceptor.Request2(request.getUrl(), request.getMethod(), request.getRequestHeaders()));
                if (response == null) {
                    return null;
                }
                return new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getStatusCode(),
                        response.getReasonPhrase(), response.getResponseHeaders(), response.getInputStream());
            }
        });
        return new ThemedWebView(webView);
    }
}
