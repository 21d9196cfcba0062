/*
 * Emitted as "ratechange"; carries the player's playback rate.
 */
package com.valsafen.android.api.event.player;

public interface RateChangeEvent extends PlayerEvent<RateChangeEvent> {

    double getPlaybackRate();
}
