/*
 * Injects the consent SDK's JavaScript into a WebView when called.
 */
package unnamed;

import android.webkit.WebView;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

public final class WebViewJsInjector implements DidomiCallable {
	public final WebView webView;

	public WebViewJsInjector(WebView webView) {
		this.webView = webView;
	}

	@Override public final void call() throws DidomiNotReadyException {
		// DidomiNotReadyException passes to the caller when the SDK is not ready; the null
		// callback discards the script's result.
		webView.evaluateJavascript(Didomi.getInstance().getJavaScriptForWebView(), null);
	}
}
