/*
 * Emitted as "readystatechange"; carries the player's ready state.
 */
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.player.ReadyState;

public interface ReadyStateChangeEvent extends PlayerEvent<ReadyStateChangeEvent> {

    ReadyState getReadyState();
}
