// Plain stand-in for the Yospace ad-insertion SDK (not served): receives the events of a source.
package com.yospace.util.event;

public interface EventListener<T> {
    void handle(Event<T> event);
}
