/*
 * Declares the surface of a player view. It covers messaging with and evaluating script in its
 * page, and reaching the player, picture-in-picture, settings, cast and fullscreen parts. It also
 * carries the lifecycle calls resume, pause and destroy, with a way to ask whether destroy has
 * happened.
 */
package com.valsafen.android.internal;

import android.webkit.ValueCallback;

import com.valsafen.android.api.ValsaFenSettings;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.message.MessageListener;
import com.valsafen.android.api.pip.PiPManager;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.fullscreen.FullScreenManager;

/**
 * What a player view offers, implemented by ValsaFenViewImpl.
 */
public interface ValsaFenViewInterface {

    void addJavaScriptMessageListener(String context, MessageListener messageListener);

    void removeJavaScriptMessageListener(String context, MessageListener messageListener);

    void evaluateJavaScript(String javaScript, ValueCallback<String> valueCallback);

    Player getPlayer();

    PiPManager getPiPManager();

    ValsaFenSettings getSettings();

    Cast getCast();

    FullScreenManager getFullscreenManager();

    void onResume();

    void onPause();

    void onDestroy();

    boolean isDestroyed();
}
