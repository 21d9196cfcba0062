/*
 * Emitted as "ended"; adds no data beyond type and date.
 */
package com.valsafen.android.api.event.player;

public interface EndedEvent extends PlayerEvent<EndedEvent> {
}
