package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.Event;

/**
 * An event of the player's Verizon Media module, its ad breaks or its ads.
 */
public interface VerizonMediaEvent<E> extends Event<E> {
}
