/*
 * Emitted as "seeked"; adds no data beyond type and date.
 */
package com.valsafen.android.api.event.player;

public interface SeekedEvent extends PlayerEvent<SeekedEvent> {
}
