/*
 * Ties a settings object to one player view. The view's id and its orientation handler are given
 * at construction and never change afterwards.
 */
package com.valsafen.android.internal;

import com.valsafen.android.api.ValsaFenSettings;
import com.valsafen.android.internal.orientation.OrientationHandler;

/**
 * The settings of the player view with the given id.
 */
public class PlayerSettingsImpl implements ValsaFenSettings {

    private final String playerViewId;
    private final OrientationHandler orientationHandler;

    public PlayerSettingsImpl(String playerViewId, OrientationHandler orientationHandler) {
        this.playerViewId = playerViewId;
        this.orientationHandler = orientationHandler;
    }
}
