/*
 * Declares the six per-ad event types: begin, end, the three quartile steps and complete. Each is
 * built from its lowercase identifier and the shared VerizonMediaAdEventImpl.FACTORY. Each is
 * registered in one private static registry when the class initialises, with no explicit
 * dispatcher id. getRegistry exposes that registry so callers can reach every type registered
 * here.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdEventImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdInternal;

/**
 * Static registry for all VerizonMediaAdEventType entities.
 */
public class VerizonMediaAdEventTypes {

    /**
     * Event type identifiers.
     */
    public static class Identifiers {
        public static final String AD_BEGIN = "adbegin";
        public static final String AD_END = "adend";
        public static final String AD_FIRST_QUARTILE = "adfirstquartile";
        public static final String AD_MIDPOINT = "admidpoint";
        public static final String AD_THIRD_QUARTILE = "adthirdquartile";
        public static final String AD_COMPLETE = "adcomplete";
    }

    /**
     * Must precede the constants: Java runs static initialisers in textual order, and each
     * constant below calls register on it.
     */
    private static final EventTypeRegistry<VerizonMediaAdEvent, VerizonMediaAdInternal> registry = new EventTypeRegistry<>();

    /**
     * All six constants use the same factory, so only the event name tells the types apart.
     */
    public static final EventType<VerizonMediaAdEvent> AD_BEGIN = registry.register(
            new VerizonMediaAdEventTypeImpl<>(Identifiers.AD_BEGIN, VerizonMediaAdEventImpl.FACTORY));
    public static final EventType<VerizonMediaAdEvent> AD_END = registry.register(
            new VerizonMediaAdEventTypeImpl<>(Identifiers.AD_END, VerizonMediaAdEventImpl.FACTORY));
    public static final EventType<VerizonMediaAdEvent> AD_FIRST_QUARTILE = registry.register(
            new VerizonMediaAdEventTypeImpl<>(Identifiers.AD_FIRST_QUARTILE, VerizonMediaAdEventImpl.FACTORY));
    public static final EventType<VerizonMediaAdEvent> AD_MIDPOINT = registry.register(
            new VerizonMediaAdEventTypeImpl<>(Identifiers.AD_MIDPOINT, VerizonMediaAdEventImpl.FACTORY));
    public static final EventType<VerizonMediaAdEvent> AD_THIRD_QUARTILE = registry.register(
            new VerizonMediaAdEventTypeImpl<>(Identifiers.AD_THIRD_QUARTILE, VerizonMediaAdEventImpl.FACTORY));
    public static final EventType<VerizonMediaAdEvent> AD_COMPLETE = registry.register(
            new VerizonMediaAdEventTypeImpl<>(Identifiers.AD_COMPLETE, VerizonMediaAdEventImpl.FACTORY));

    /**
     * Returns the live shared registry, not a copy.
     */
    public static EventTypeRegistry<VerizonMediaAdEvent, VerizonMediaAdInternal> getRegistry() {
        return registry;
    }
}
