package com.valsafen.android.internal.event;

import android.webkit.JavascriptInterface;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.threading.MainThreadUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's event dispatcher. The first listener or processor for a target and type attaches a
 * script listener to the target's script object; that listener posts each event as JSON to
 * onEvent of the interface named JS_INTERFACE_NAME, with the target's reference and the type's
 * name. On the main thread the event is built by the type's factory, handed to the processors and
 * then to the listeners.
 */
public class PlayerEventDispatcher implements EventDispatcher {

    public static final String JS_INTERFACE_NAME = "valsafenEventDispatcher";
    private static final String JS_LISTENERS = "window.valsafenEventListeners";

    private final JavaScriptExecutor javaScript;
    private final List<Registration> registrations = new ArrayList<>();

    public PlayerEventDispatcher(JavaScriptExecutor javaScript) {
        this.javaScript = javaScript;
        javaScript.addJavaScriptInterface(this, JS_INTERFACE_NAME);
    }

    /**
     * Called by the page's script, on a background thread.
     */
    @JavascriptInterface
    public void onEvent(final String targetRef, final String typeName, final String eventJson) {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                dispatch(targetRef, typeName, eventJson);
            }
        });
    }

    private void dispatch(String targetRef, String typeName, String eventJson) {
        JsonObjectWrapper json = new JsonObjectWrapper(eventJson);
        JSONObject jsonObject = json.getInternalJSONObject();
        // Each target that answers to the reference gets its own event; all processors run before
        // any listener. Copies, so that a handler may add or remove handlers meanwhile.
        List<Registration> matching = new ArrayList<>();
        List<Object> events = new ArrayList<>();
        for (Registration registration : registrations) {
            if (registration.matches(targetRef, typeName)) {
                matching.add(registration);
                events.add(registration.type.createEvent(javaScript, jsonObject, registration.target));
            }
        }
        for (int i = 0; i < matching.size(); i++) {
            for (EventProcessor processor : new ArrayList<>(matching.get(i).processors)) {
                processor.handle(events.get(i), json);
            }
        }
        for (int i = 0; i < matching.size(); i++) {
            for (EventListener listener : new ArrayList<>(matching.get(i).listeners)) {
                listener.handleEvent((Event) events.get(i));
            }
        }
    }

    @Override
    public <T> void addEventListener(EventTarget2<?> target, EventType<T> type, EventListener<? super T> listener) {
        getOrCreate(target, type).listeners.add(listener);
    }

    @Override
    public <T> void removeEventListener(EventTarget2<?> target, EventType<T> type, EventListener<? super T> listener) {
        Registration registration = find(target, type);
        if (registration != null) {
            registration.listeners.remove(listener);
            detachIfUnused(registration);
        }
    }

    @Override
    public <E> void addEventProcessor(EventTarget2<?> target, EventType<? extends E> type, EventProcessor<E> processor) {
        getOrCreate(target, type).processors.add(processor);
    }

    @Override
    public <E> void removeEventProcessor(EventTarget2<?> target, EventType<? extends E> type, EventProcessor<E> processor) {
        Registration registration = find(target, type);
        if (registration != null) {
            registration.processors.remove(processor);
            detachIfUnused(registration);
        }
    }

    @Override
    public void removeAllEventListeners(EventTarget2<?> target) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.target == target) {
                registration.listeners.clear();
                registration.processors.clear();
                detachIfUnused(registration);
            }
        }
    }

    /**
     * Drops every registration without touching the script, whose page is being torn down.
     */
    public void removeAllEventListeners() {
        registrations.clear();
    }

    private Registration find(EventTarget2<?> target, EventType<?> type) {
        for (Registration registration : registrations) {
            if (registration.target == target && registration.type == type) {
                return registration;
            }
        }
        return null;
    }

    private Registration getOrCreate(EventTarget2<?> target, EventType<?> type) {
        Registration registration = find(target, type);
        if (registration == null) {
            registration = new Registration(target, (EventTarget<?, ?>) type);
            // One script listener serves every target that answers to the same reference.
            if (!isListenedTo(registration)) {
                String processorFunc = registration.type.getJsProcessorFunc();
                javaScript.execute("(function(){var l=function(e){" + JS_INTERFACE_NAME + ".onEvent("
                        + JSONObject.quote(target.getJsRef()) + "," + registration.jsName + ",JSON.stringify("
                        + (processorFunc == null ? "e" : processorFunc + "(e)") + "))};"
                        + "(" + JS_LISTENERS + "=" + JS_LISTENERS + "||{})[" + registration.jsKey + "]=l;"
                        + target.getJsRef() + ".addEventListener(" + registration.jsName + ",l)})()");
            }
            registrations.add(registration);
        }
        return registration;
    }

    private void detachIfUnused(Registration registration) {
        if (registration.listeners.isEmpty() && registration.processors.isEmpty()) {
            registrations.remove(registration);
            if (!isListenedTo(registration)) {
                javaScript.execute(registration.target.getJsRef() + ".removeEventListener(" + registration.jsName + ","
                        + JS_LISTENERS + "[" + registration.jsKey + "]);delete " + JS_LISTENERS + "[" + registration.jsKey + "]");
            }
        }
    }

    private boolean isListenedTo(Registration registration) {
        for (Registration other : registrations) {
            if (other.matches(registration.target.getJsRef(), registration.type.getName())) {
                return true;
            }
        }
        return false;
    }

    private static final class Registration {
        final EventTarget2<?> target;
        final EventTarget<?, ?> type;
        /**
         * The type's name and the key of the script listener, as script string literals.
         */
        final String jsName;
        final String jsKey;
        final List<EventProcessor> processors = new ArrayList<>();
        final List<EventListener> listeners = new ArrayList<>();

        Registration(EventTarget2<?> target, EventTarget<?, ?> type) {
            this.target = target;
            this.type = type;
            this.jsName = JSONObject.quote(type.getName());
            this.jsKey = JSONObject.quote(target.getJsRef() + " " + type.getName());
        }

        boolean matches(String targetRef, String typeName) {
            return target.getJsRef().equals(targetRef) && type.getName().equals(typeName);
        }
    }
}
