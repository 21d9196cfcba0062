// Stand-in for the sign-in SDK's screen-set callback (com.gigya.android.sdk is not served by the
// registry here; a sign-in service is not rebuilt).
package com.gigya.android.sdk.ui.plugin;

/**
 * Told the outcome of a screen set; the app overrides what it handles.
 */
public abstract class GigyaPluginCallback<A> {
    public void onLogin(A account) {
    }
}
