package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaEvent;
import com.valsafen.android.api.verizonmedia.VerizonMedia;
import com.valsafen.android.internal.event.EventDispatcher;

/**
 * The player's Verizon Media module, the page's player.verizonMedia: the preplay, ping and asset
 * info responses arrive as its events, and its ad breaks as events of getAdBreaks(). The player
 * holds none (its field stays null).
 */
public class VerizonMediaController extends VerizonMediaEventTarget<VerizonMediaEvent<?>> implements VerizonMedia, VerizonMediaResponseContext {

    private final VerizonMediaAdBreakList adBreaks;

    public VerizonMediaController(EventDispatcher playerEventDispatcher) {
        super(playerEventDispatcher, "player.verizonMedia");
        this.adBreaks = new VerizonMediaAdBreakList(playerEventDispatcher, getJsRef() + ".ads.adBreaks");
    }

    public VerizonMediaAdBreakList getAdBreaks() {
        return adBreaks;
    }
}
