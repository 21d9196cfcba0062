package com.valsafen.android.internal.ima.integration;

import android.view.ViewGroup;

import com.valsafen.android.api.UIConfiguration;
import com.valsafen.android.internal.source.PlayerImpl;

/**
 * Native Google IMA for the player, shown in the player's container: the ads controller over the
 * player's page, which knows whether an ad is on screen (the page shows the ad view while an ad
 * plays and hides it after).
 */
public class ImaController extends com.valsafen.android.internal.ads.ima.ImaController {

    private final PlayerImpl player;
    private final UIConfiguration uiConfiguration;
    private boolean adDisplayed;

    public ImaController(PlayerImpl player, ViewGroup container, UIConfiguration uiConfiguration) {
        super(container, player.getJavaScript());
        this.player = player;
        this.uiConfiguration = uiConfiguration;
    }

    @Override
    public void show() {
        super.show();
        adDisplayed = true;
    }

    @Override
    public void hide() {
        super.hide();
        adDisplayed = false;
    }

    public boolean isAdDisplayed() {
        return adDisplayed;
    }
}
