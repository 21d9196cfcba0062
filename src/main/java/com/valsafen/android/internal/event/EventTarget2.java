package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;

/**
 * An object that emits events: the script object named by getJsRef.
 */
public interface EventTarget2<E> {

    <T extends E> void addEventListener(EventType<T> eventType, EventListener<? super T> eventListener);

    <T extends E> void removeEventListener(EventType<T> eventType, EventListener<? super T> eventListener);

    String getJsRef();
}
