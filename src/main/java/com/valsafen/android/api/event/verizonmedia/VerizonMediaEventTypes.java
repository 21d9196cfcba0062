/*
 * Turns the four VerizonMediaEvent service responses into public EventType constants in a registry
 * typed to VerizonMediaInternal. Unlike the track registries, each constant is built with
 * VerizonMediaEventTypeImpl from an Identifiers string and an Impl FACTORY, and has no processor
 * function.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAssetInfoResponseEventImpl;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaPingErrorEventImpl;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaPingResponseEventImpl;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaPreplayResponseEventImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaInternal;

/**
 * Static registry of the events of the Verizon Media module itself: the responses the page got
 * from the preplay, ping and asset info services.
 */
public class VerizonMediaEventTypes {

    /**
     * These strings are the names the EventType constants below are built from, so editing one
     * here also renames that type's registered event.
     */
    public static class Identifiers {
        public static final String PREPLAY_RESPONSE = "preplayresponse";
        public static final String PING_RESPONSE = "pingresponse";
        public static final String PING_ERROR = "pingerror";
        public static final String ASSET_INFO_RESPONSE = "assetinforesponse";
    }

    /**
     * Declared above the constants because static fields initialise in text order; placed below
     * them, it would still be null when their initialisers call register.
     */
    private static final EventTypeRegistry<VerizonMediaEvent<?>, VerizonMediaInternal> registry = new EventTypeRegistry<>();

    public static final EventType<VerizonMediaPreplayResponseEvent> PREPLAY_RESPONSE = registry.register(
            new VerizonMediaEventTypeImpl<>(Identifiers.PREPLAY_RESPONSE, VerizonMediaPreplayResponseEventImpl.FACTORY));
    public static final EventType<VerizonMediaPingResponseEvent> PING_RESPONSE = registry.register(
            new VerizonMediaEventTypeImpl<>(Identifiers.PING_RESPONSE, VerizonMediaPingResponseEventImpl.FACTORY));
    /**
     * Of the four types, only this one is an error; its event's getError yields a String instead
     * of a parsed response object.
     */
    public static final EventType<VerizonMediaPingErrorEvent> PING_ERROR = registry.register(
            new VerizonMediaEventTypeImpl<>(Identifiers.PING_ERROR, VerizonMediaPingErrorEventImpl.FACTORY));
    public static final EventType<VerizonMediaAssetInfoResponseEvent> ASSET_INFO_RESPONSE = registry.register(
            new VerizonMediaEventTypeImpl<>(Identifiers.ASSET_INFO_RESPONSE, VerizonMediaAssetInfoResponseEventImpl.FACTORY));
}
