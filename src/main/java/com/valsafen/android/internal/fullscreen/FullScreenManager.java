package com.valsafen.android.internal.fullscreen;

import com.valsafen.android.internal.PlayerViewHolder;
import com.valsafen.android.internal.util.JavaScriptExecutor;

/**
 * Fullscreen state of one player view.
 */
public class FullScreenManager {

    private final PlayerViewHolder playerViewHolder;
    private final JavaScriptExecutor javaScript;
    private boolean fullScreenToggleInProgress;

    public FullScreenManager(PlayerViewHolder playerViewHolder, JavaScriptExecutor javaScript) {
        this.playerViewHolder = playerViewHolder;
        this.javaScript = javaScript;
    }

    /**
     * True while the view moves into or out of fullscreen; the player keeps playing meanwhile.
     */
    public boolean isFullScreenToggleInProgress() {
        return fullScreenToggleInProgress;
    }
}
