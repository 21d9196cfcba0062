/*
 * Emitted as "playing"; adds no data beyond type and date.
 */
package com.valsafen.android.api.event.player;

public interface PlayingEvent extends PlayerEvent<PlayingEvent> {
}
