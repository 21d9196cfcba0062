package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;

/**
 * Keeps the listeners and processors of every event target of one player, keyed by target and
 * event type.
 */
public interface EventDispatcher {

    <T> void addEventListener(EventTarget2<?> target, EventType<T> type, EventListener<? super T> listener);

    <T> void removeEventListener(EventTarget2<?> target, EventType<T> type, EventListener<? super T> listener);

    <E> void addEventProcessor(EventTarget2<?> target, EventType<? extends E> type, EventProcessor<E> processor);

    <E> void removeEventProcessor(EventTarget2<?> target, EventType<? extends E> type, EventProcessor<E> processor);

    /**
     * Drops every listener and processor of the target.
     */
    void removeAllEventListeners(EventTarget2<?> target);
}
