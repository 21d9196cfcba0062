package com.valsafen.android.api.verizonmedia;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaEvent;

/**
 * The player's Verizon Media module: the page calls the preplay, ping and asset info services for
 * a VerizonMediaSource and posts their responses as events (VerizonMediaEventTypes).
 */
public interface VerizonMedia {

    <T extends VerizonMediaEvent<?>> void addEventListener(EventType<T> eventType, EventListener<? super T> eventListener);

    <T extends VerizonMediaEvent<?>> void removeEventListener(EventType<T> eventType, EventListener<? super T> eventListener);
}
