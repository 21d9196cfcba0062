/*
 * Picture-in-picture for a single player view, built from the player, its view holder and the
 * script executor. The constructor only stores these three references and does no other work.
 */
package com.valsafen.android.internal.pip;

import com.valsafen.android.api.pip.PiPManager;
import com.valsafen.android.internal.PlayerViewHolder;
import com.valsafen.android.internal.source.PlayerImpl;
import com.valsafen.android.internal.util.JavaScriptExecutor;

/**
 * Picture-in-picture for one player view.
 */
public class PipManagerImpl implements PiPManager {

    private final PlayerImpl player;
    private final PlayerViewHolder playerViewHolder;
    private final JavaScriptExecutor javaScript;

    public PipManagerImpl(PlayerImpl player, PlayerViewHolder playerViewHolder, JavaScriptExecutor javaScript) {
        this.player = player;
        this.playerViewHolder = playerViewHolder;
        this.javaScript = javaScript;
    }
}
