/*
 * Clears the player's view hierarchy and then destroys its WebView when run. It empties the given
 * container first, then the view's own frame layout if it has one, and calls onDestroy on the
 * WebView last.
 */
package com.valsafen.android.internal;

import android.view.ViewGroup;

import com.valsafen.android.internal.webview.ThemedWebView;

public class PlayerDestroyTask implements Runnable {

    private final ViewGroup playerContainer;
    private final ThemedWebView toBeDestroyedWebview;
    private final ValsaFenViewImpl viewImpl;

    public PlayerDestroyTask(ValsaFenViewImpl viewImpl, ViewGroup playerContainer, ThemedWebView toBeDestroyedWebview) {
        this.viewImpl = viewImpl;
        this.playerContainer = playerContainer;
        this.toBeDestroyedWebview = toBeDestroyedWebview;
    }

    @Override
    public void run() {
        // The WebView is detached from its containers before onDestroy is called on it.
        playerContainer.removeAllViews();
        if (ValsaFenViewImpl.getFrameLayout(viewImpl) != null) {
            ValsaFenViewImpl.getFrameLayout(viewImpl).removeAllViews();
        }
        toBeDestroyedWebview.onDestroy();
    }
}
