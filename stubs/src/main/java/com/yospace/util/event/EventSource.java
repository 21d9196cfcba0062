// Plain stand-in for the Yospace ad-insertion SDK (not served): what a session listens to.
package com.yospace.util.event;

public interface EventSource<T> {
    void addListener(EventListener<T> listener);

    void removeListener(EventListener<T> listener);
}
