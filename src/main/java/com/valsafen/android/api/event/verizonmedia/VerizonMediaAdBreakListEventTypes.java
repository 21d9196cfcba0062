/*
 * Registers the add and remove ad-break list event types in one private static registry as the
 * class initialises. Unlike the other ad event registries, both types pass the same explicit
 * dispatcher id. getRegistry exposes that registry to callers.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdBreakListEventImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakListInternal;

/**
 * Static registry for all VerizonMediaAdBreakListEventType entities.
 */
public class VerizonMediaAdBreakListEventTypes {

    /**
     * Event type identifiers.
     */
    public static class Identifiers {
        public static final String ADD_ADBREAK = "addadbreak";
        public static final String REMOVE_ADBREAK = "removeadbreak";
    }

    /**
     * Declared before the constants because static initialisers run top to bottom; otherwise
     * register would be called on null.
     */
    private static final EventTypeRegistry<VerizonMediaAdBreakListEvent, VerizonMediaAdBreakListInternal> registry = new EventTypeRegistry<>();

    /**
     * ADD_ADBREAK and REMOVE_ADBREAK share this dispatcher id string, so changing one without the
     * other splits them.
     */
    public static final EventType<VerizonMediaAdBreakListEvent> ADD_ADBREAK = registry.register(
            new VerizonMediaAdBreakListEventTypeImpl<>(Identifiers.ADD_ADBREAK, VerizonMediaAdBreakListEventImpl.FACTORY,
                                                       "verizonMediaAndroidClient.emptyProcessor"));
    public static final EventType<VerizonMediaAdBreakListEvent> REMOVE_ADBREAK = registry.register(
            new VerizonMediaAdBreakListEventTypeImpl<>(Identifiers.REMOVE_ADBREAK, VerizonMediaAdBreakListEventImpl.FACTORY,
                                                       "verizonMediaAndroidClient.emptyProcessor"));

    /**
     * Returns the live shared registry, not a copy.
     */
    public static EventTypeRegistry<VerizonMediaAdBreakListEvent, VerizonMediaAdBreakListInternal> getRegistry() {
        return registry;
    }
}
