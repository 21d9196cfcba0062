/*
 * Emitted as "seeking"; adds no data beyond type and date.
 */
package com.valsafen.android.api.event.player;

public interface SeekingEvent extends PlayerEvent<SeekingEvent> {
}
