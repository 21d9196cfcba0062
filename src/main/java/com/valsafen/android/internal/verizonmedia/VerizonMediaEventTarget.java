package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.event.EventTarget2;

/**
 * A Java mirror of one of the page's Verizon Media objects: listeners added here hear the events
 * the page posts for the object named by the reference.
 */
public abstract class VerizonMediaEventTarget<E> implements EventTarget2<E> {

    private final EventDispatcher playerEventDispatcher;
    private final String jsRef;

    protected VerizonMediaEventTarget(EventDispatcher playerEventDispatcher, String jsRef) {
        this.playerEventDispatcher = playerEventDispatcher;
        this.jsRef = jsRef;
    }

    @Override
    public <T extends E> void addEventListener(EventType<T> eventType, EventListener<? super T> eventListener) {
        playerEventDispatcher.addEventListener(this, eventType, eventListener);
    }

    @Override
    public <T extends E> void removeEventListener(EventType<T> eventType, EventListener<? super T> eventListener) {
        playerEventDispatcher.removeEventListener(this, eventType, eventListener);
    }

    @Override
    public String getJsRef() {
        return jsRef;
    }

    public EventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }
}
