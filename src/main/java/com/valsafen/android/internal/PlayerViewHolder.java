package com.valsafen.android.internal;

import com.valsafen.android.internal.orientation.OrientationHandler;

/**
 * The view that holds a player: ValsaFenViewImpl reports to it.
 */
public interface PlayerViewHolder {

    void setOrientationHandler(OrientationHandler orientationHandler);

    /**
     * Identifies this view among the player views of the process.
     */
    String getTHEOid();

    void onDestroy();
}
