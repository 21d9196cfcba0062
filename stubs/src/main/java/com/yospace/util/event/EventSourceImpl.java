// Plain stand-in for the Yospace ad-insertion SDK (not served): hands each notified payload to
// its listeners, in the order they were added.
package com.yospace.util.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventSourceImpl<T> implements EventSource<T> {
    private final List<EventListener<T>> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(EventListener<T> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener<T> listener) {
        listeners.remove(listener);
    }

    public void notify(T payload) {
        for (EventListener<T> listener : listeners) {
            listener.handle(new Event<>(payload));
        }
    }
}
