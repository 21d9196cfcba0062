/*
 * Emitted as "sourcechange"; adds no data beyond type and date.
 */
package com.valsafen.android.api.event.player;

public interface SourceChangeEvent extends PlayerEvent<SourceChangeEvent> {
}
