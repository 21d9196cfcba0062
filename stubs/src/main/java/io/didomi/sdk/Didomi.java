// Stand-in for the consent SDK's public facade io.didomi.sdk.Didomi (not served by any registry).
// It is the facade over the project's own consent classes (package unnamed): here it holds the
// state the app's start needs; loading the configuration and showing the notice through those
// classes come with the consent issues.
package io.didomi.sdk;

import android.app.Application;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Didomi {
    private static final Didomi INSTANCE = new Didomi();

    private final List<DidomiCallable> readyCallbacks = new ArrayList<>();
    private final List<EventListener> eventListeners = new CopyOnWriteArrayList<>();
    /** The user's choice per vendor id; a vendor with no entry has no choice recorded yet. */
    private final Map<String, Boolean> vendorConsents = new HashMap<>();
    private boolean ready;
    private Application application;
    private DidomiInitializeParameters parameters;

    public static Didomi getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK once per process; it is ready when this returns, and the callbacks queued
     * by onReady before that run now, in the order they were given.
     */
    public void initialize(Application application, DidomiInitializeParameters parameters) {
        List<DidomiCallable> queued;
        synchronized (this) {
            if (ready) {
                return;
            }
            this.application = application;
            this.parameters = parameters;
            ready = true;
            queued = new ArrayList<>(readyCallbacks);
            readyCallbacks.clear();
        }
        for (DidomiCallable callback : queued) {
            run(callback);
        }
    }

    /**
     * Runs the callback at once when the SDK is ready, else once it becomes ready.
     */
    public void onReady(DidomiCallable callback) {
        synchronized (this) {
            if (!ready) {
                readyCallbacks.add(callback);
                return;
            }
        }
        run(callback);
    }

    /**
     * Hands the activity to the SDK so that it can show the consent notice over it.
     */
    public void setupUI(FragmentActivity activity) {
    }

    public void addEventListener(EventListener listener) {
        eventListeners.add(listener);
    }

    public void removeEventListener(EventListener listener) {
        eventListeners.remove(listener);
    }

    /**
     * The user's consent for a vendor: TRUE or FALSE once given, null while none is recorded.
     */
    public synchronized Boolean getUserConsentStatusForVendor(String vendorId) throws DidomiNotReadyException {
        if (!ready) {
            throw new DidomiNotReadyException();
        }
        return vendorConsents.get(vendorId);
    }

    /**
     * A script that hands the user's recorded choices to the consent code of a web page.
     */
    public synchronized String getJavaScriptForWebView() {
        return "window.didomiVendorConsents = " + new org.json.JSONObject(vendorConsents) + ";";
    }

    /**
     * Forgets every recorded choice, so that consent is asked for again.
     */
    public synchronized void reset() throws DidomiNotReadyException {
        if (!ready) {
            throw new DidomiNotReadyException();
        }
        vendorConsents.clear();
    }

    private static void run(DidomiCallable callback) {
        try {
            callback.call();
        } catch (DidomiNotReadyException e) {
            Log.e("Didomi", "Ready callback failed", e);
        }
    }
}
