/*
 * A single shared tracker relays resume and pause calls to the listeners in the order they were
 * added, until removeAllListeners clears them all.
 */
package com.valsafen.android.internal.util.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the player views' resume and pause on to the parts of the player that follow them.
 */
public class LifecycleTracker {

    private static final LifecycleTracker INSTANCE = new LifecycleTracker();

    private final List<Listener> listeners = new ArrayList<>();

    public static LifecycleTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice per event.
     */
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void onResume() {
        // Iterating a copy lets a listener add listeners or clear the list during the call without
        // a ConcurrentModificationException. Listeners added meanwhile are first called on the
        // next event.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onResume();
        }
    }

    public void onPause() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPause();
        }
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    public interface Listener {

        void onResume();

        void onPause();
    }
}
