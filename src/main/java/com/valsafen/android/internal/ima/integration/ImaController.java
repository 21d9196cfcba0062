package com.valsafen.android.internal.ima.integration;

import android.view.ViewGroup;

import com.valsafen.android.api.UIConfiguration;
import com.valsafen.android.internal.source.PlayerImpl;

/**
 * Native Google IMA for the player, shown in the player's container. The native IMA feature
 * completes it; until then no ad is ever on screen.
 */
public class ImaController {

    private final PlayerImpl player;
    private final ViewGroup container;
    private final UIConfiguration uiConfiguration;
    private boolean adDisplayed;

    public ImaController(PlayerImpl player, ViewGroup container, UIConfiguration uiConfiguration) {
        this.player = player;
        this.container = container;
        this.uiConfiguration = uiConfiguration;
    }

    public boolean isAdDisplayed() {
        return adDisplayed;
    }
}
