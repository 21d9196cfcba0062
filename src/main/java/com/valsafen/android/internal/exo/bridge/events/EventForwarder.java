package com.valsafen.android.internal.exo.bridge.events;

import com.valsafen.android.internal.dispatch.CallbackDispatcher;
import com.valsafen.android.internal.exo.PlayerAdapter;

/**
 * Between start and stop, tells the script callback registered under callbackId of each play and
 * pause, with the current time in seconds.
 */
public class EventForwarder {
    private final PlayerAdapter player;
    private final CallbackDispatcher callbackDispatcher;
    private final int callbackId;
    private boolean forwarding;

    public EventForwarder(PlayerAdapter player, CallbackDispatcher callbackDispatcher, int callbackId) {
        this.player = player;
        this.callbackDispatcher = callbackDispatcher;
        this.callbackId = callbackId;
    }

    public void start() {
        forwarding = true;
    }

    public void stop() {
        forwarding = false;
    }

    public void onPlay() {
        forward("play");
    }

    public void onPause() {
        forward("pause");
    }

    private void forward(String type) {
        if (forwarding) {
            callbackDispatcher.handle(callbackId, type, String.valueOf(player.getCurrentPosition() / 1000.0));
        }
    }
}
