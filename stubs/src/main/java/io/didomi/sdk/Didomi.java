// Stand-in for the consent SDK's public facade io.didomi.sdk.Didomi (not served by any registry).
// It drives the project's own consent classes (package unnamed), which are the SDK's internals:
// initialize builds their dependency graph and loads the configuration, the IAB vendor list and
// the texts through them; the notice and the user's choices come with the later consent issues.
package io.didomi.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import unnamed.AppComponent2;
import unnamed.ComponentHolder;
import unnamed.ConfigurationLoader;
import unnamed.EventSource;
import unnamed.SettingsHolder;
import unnamed.UserAgent;

public class Didomi {
    public static final Companion Companion = new Companion();
    private static final Didomi INSTANCE = new Didomi();

    private final List<DidomiCallable> readyCallbacks = new ArrayList<>();
    private final EventSource eventsRepository = new EventSource();
    /** The user's choice per vendor id; a vendor with no entry has no choice recorded yet. */
    private final Map<String, Boolean> vendorConsents = new HashMap<>();
    private boolean ready;
    private Application application;

    public static Didomi getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK once per application: builds its components, then loads on the SDK's
     * dispatcher the configuration (from the server, else the asset), the IAB vendor list and the
     * texts in the device's language. It is ready once that has finished; the callbacks queued by
     * onReady then run on the main thread, in the order they were given.
     */
    public void initialize(Application application, DidomiInitializeParameters parameters) {
        synchronized (this) {
            if (application == this.application) {
                return;
            }
            // a new application is a new process: what an earlier one queued went with it
            this.application = application;
            ready = false;
            readyCallbacks.clear();
        }
        ComponentHolder.initialize(application, eventsRepository, new UserAgent(), new SettingsHolder(), parameters);
        AppComponent2 component = ComponentHolder.getComponent();
        component.dispatcherProvider.get().dispatch(EmptyCoroutineContext.INSTANCE, () -> load(application, component));
    }

    private void load(Application application, AppComponent2 component) {
        try {
            ConfigurationLoader configuration = component.configurationRepositoryProvider.get();
            configuration.appConfiguration = configuration.loadAppConfiguration();
            boolean tcfV2 = configuration.isFlagTwoEnabled();
            configuration.sdkConfiguration = configuration.loadMasterConfiguration(application, tcfV2);
            configuration.iabVendorList = configuration.loadIabVendorList(tcfV2);
            // picks the language and reads the texts
            component.languagesHelperProvider.get();
        } catch (Exception e) {
            Log.e("Unable to initialize the SDK", e);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> becomeReady(application));
    }

    private void becomeReady(Application application) {
        List<DidomiCallable> queued;
        synchronized (this) {
            if (application != this.application) {
                return;
            }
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
        eventsRepository.addEventListener(listener);
    }

    public void removeEventListener(EventListener listener) {
        eventsRepository.removeEventListener(listener);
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
            Log.e("Ready callback failed", e);
        }
    }

    /** Kotlin's companion of the facade, as the SDK's Java callers name it. */
    public static final class Companion {
        public Didomi getInstance() {
            return INSTANCE;
        }
    }
}
