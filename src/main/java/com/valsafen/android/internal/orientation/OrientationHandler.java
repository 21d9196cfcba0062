package com.valsafen.android.internal.orientation;

import com.valsafen.android.internal.fullscreen.FullScreenManager;

/**
 * Ties a player view's orientation to its fullscreen manager.
 */
public class OrientationHandler {

    private final FullScreenManager fullScreenManager;

    public OrientationHandler(FullScreenManager fullScreenManager) {
        this.fullScreenManager = fullScreenManager;
    }
}
