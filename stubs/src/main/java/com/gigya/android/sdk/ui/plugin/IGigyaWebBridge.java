// Stand-in for the sign-in SDK's web bridge (com.gigya.android.sdk is not served by the registry
// here; a sign-in service is not rebuilt).
package com.gigya.android.sdk.ui.plugin;

/**
 * Takes the sign-in pages' calls out of a WebView.
 */
public interface IGigyaWebBridge<A> {
    /** True when the URL was a bridge call and is handled. */
    boolean invoke(String url);
}
