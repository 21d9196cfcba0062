/*
 * Emitted as "destroy"; adds no data beyond type and date.
 */
package com.valsafen.android.api.event.player;

public interface DestroyEvent extends PlayerEvent<DestroyEvent> {
}
