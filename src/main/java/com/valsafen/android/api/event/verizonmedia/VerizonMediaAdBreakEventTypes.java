/*
 * Declares the four ad-break event types as constants, each built from its identifier string and
 * the shared VerizonMediaAdBreakEventImpl.FACTORY. Each one is registered in one private static
 * registry as the class initialises. getRegistry exposes that registry so callers can reach every
 * type registered here.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdBreakEventImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakInternal;

/**
 * Static registry for all VerizonMediaAdBreakEventType entities.
 */
public class VerizonMediaAdBreakEventTypes {

    /**
     * Event type identifiers.
     */
    public static class Identifiers {
        public static final String ADBREAK_BEGIN = "adbreakbegin";
        public static final String ADBREAK_END = "adbreakend";
        public static final String ADBREAK_SKIP = "adbreakskip";
        public static final String UPDATE_ADBREAK = "updateadbreak";
    }

    /**
     * Must stay above the constants: static fields initialise in textual order, so moving it below
     * them would make each register call hit a null registry.
     */
    private static final EventTypeRegistry<VerizonMediaAdBreakEvent, VerizonMediaAdBreakInternal> registry = new EventTypeRegistry<>();

    /**
     * Each constant holds what register returns, so a type exists only after it has been
     * registered.
     */
    public static final EventType<VerizonMediaAdBreakEvent> ADBREAK_BEGIN = registry.register(
            new VerizonMediaAdBreakEventTypeImpl<>(Identifiers.ADBREAK_BEGIN, VerizonMediaAdBreakEventImpl.FACTORY));
    public static final EventType<VerizonMediaAdBreakEvent> ADBREAK_END = registry.register(
            new VerizonMediaAdBreakEventTypeImpl<>(Identifiers.ADBREAK_END, VerizonMediaAdBreakEventImpl.FACTORY));
    public static final EventType<VerizonMediaAdBreakEvent> ADBREAK_SKIP = registry.register(
            new VerizonMediaAdBreakEventTypeImpl<>(Identifiers.ADBREAK_SKIP, VerizonMediaAdBreakEventImpl.FACTORY));
    public static final EventType<VerizonMediaAdBreakEvent> UPDATE_ADBREAK = registry.register(
            new VerizonMediaAdBreakEventTypeImpl<>(Identifiers.UPDATE_ADBREAK, VerizonMediaAdBreakEventImpl.FACTORY));

    /**
     * Returns the live shared registry, not a copy.
     */
    public static EventTypeRegistry<VerizonMediaAdBreakEvent, VerizonMediaAdBreakInternal> getRegistry() {
        return registry;
    }
}
