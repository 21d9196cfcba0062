/*
 * Runnable posted to the main thread by prepareMediaSource: enables text tracks in chromeless
 * native UI mode, inserts the SurfaceView at index 0 so it draws beneath later children, then
 * points the player's video output at it.
 */
package com.valsafen.android.internal.exo.bridge;

public class PlayerViewAttacher implements Runnable {

    public final PlayerBridge playerBridge;

    public PlayerViewAttacher(PlayerBridge playerBridge) {
        this.playerBridge = playerBridge;
    }

    @Override
    public void run() {
        if (playerBridge.isChromeless() && playerBridge.isNativeUiRendering()) {
            playerBridge.getTextTrackRenderer().enable();
        }
        playerBridge.getPlayerContainer().addView(playerBridge.getSurfaceView(), 0);
        // The surface is added to the container before the player is told to render into it.
        playerBridge.getPlayer().setVideoSurfaceView(playerBridge.getSurfaceView());
    }
}
