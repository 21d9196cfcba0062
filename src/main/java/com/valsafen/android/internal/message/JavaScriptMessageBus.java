/*
 * Keeps listeners per context string in a map that is only touched under this object's lock. A
 * post reads the listeners under that lock, but they are called outside it.
 */
package com.valsafen.android.internal.message;

import android.webkit.JavascriptInterface;

import com.valsafen.android.api.message.MessageListener;
import com.valsafen.android.internal.threading.MainThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The page's script calls postMessage(context, message) on this object; the message reaches, on
 * the main thread, the listeners added for that context.
 */
public class JavaScriptMessageBus {

    /**
     * Each context gets its list on first add, and the list stays in the map even after it is
     * emptied.
     */
    private final Map<String, List<MessageListener>> listeners = new HashMap<>();

    public synchronized void addMessageListener(String context, MessageListener listener) {
        List<MessageListener> contextListeners = listeners.get(context);
        if (contextListeners == null) {
            contextListeners = new ArrayList<>();
            listeners.put(context, contextListeners);
        }
        // Duplicates are allowed, so a listener added twice handles each message twice.
        contextListeners.add(listener);
    }

    public synchronized void removeMessageListener(String context, MessageListener listener) {
        List<MessageListener> contextListeners = listeners.get(context);
        if (contextListeners != null) {
            // Removes only one occurrence of the listener; an unknown context is ignored.
            contextListeners.remove(listener);
        }
    }

    @JavascriptInterface
    public void postMessage(String context, final String message) {
        final List<MessageListener> contextListeners;
        synchronized (this) {
            // A copy is taken under the lock, so registrations changed after this point do not
            // affect this message, and a handler can add or remove listeners during delivery
            // without disturbing the loop. An unknown context gives an empty list, so the post
            // does nothing.
            contextListeners = listeners.containsKey(context) ? new ArrayList<>(listeners.get(context)) : new ArrayList<MessageListener>();
        }
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                for (MessageListener listener : contextListeners) {
                    listener.handleMessage(message);
                }
            }
        });
    }
}
