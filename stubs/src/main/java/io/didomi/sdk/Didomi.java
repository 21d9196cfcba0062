// Stand-in for the consent SDK's public facade io.didomi.sdk.Didomi (not served by any registry).
// It drives the project's own consent classes (package unnamed), which are the SDK's internals:
// initialize builds their dependency graph and loads the configuration, the IAB vendor list and
// the texts through them, shows the consent notice (their ConsentNoticeFragment) and answers from
// the choices their consent repository (ConsentManager) stores.
package io.didomi.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;
import io.didomi.sdk.user.UserAuth;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.AppComponent2;
import unnamed.ComponentHolder;
import unnamed.ConfigurationLoader;
import unnamed.ConsentExtensionsKt;
import unnamed.ConsentManager;
import unnamed.DeserializerRegistry;
import unnamed.EventSource;
import unnamed.ItemList;
import unnamed.QueryStringForWebView;
import unnamed.SettingsHolder;
import unnamed.ShowNoticeTask;
import unnamed.SyncParams;
import unnamed.UserAgent;

public class Didomi {
    public static final Companion Companion = new Companion();
    private static final Didomi INSTANCE = new Didomi();

    private final List<DidomiCallable> readyCallbacks = new ArrayList<>();
    private final EventSource eventsRepository = new EventSource();
    private final UiStateRepository uiStateRepository = new UiStateRepository();
    private boolean ready;
    private Application application;

    public static Didomi getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK once per application: builds its components, then loads on the SDK's
     * dispatcher the configuration (from the server, else the asset), the IAB vendor list, the
     * texts in the device's language and the user's stored choices. It is ready once that has finished; the callbacks queued by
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
            // reads the choices stored by an earlier start
            component.consentRepositoryProvider.get();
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
     * Hands the activity to the SDK: once it is ready, it shows the consent notice over the
     * activity when the user has made no choice yet.
     */
    public void setupUI(FragmentActivity activity) {
        onReady(new ShowNoticeTask(this, activity));
    }

    /**
     * Shows the consent notice over the activity, unless the user has made a choice already or it
     * shows there.
     */
    public void showNotice(FragmentActivity activity) throws DidomiNotReadyException {
        if (!consentRepository().hasAnyConsentChoices()) {
            AppComponent2 component = ComponentHolder.getComponent();
            component.uiProviderProvider.get().openNotice(activity, component.configurationRepositoryProvider.get().getAppConfiguration());
        }
    }

    /** Closes the consent notice where it shows. */
    public void hideNotice() {
        if (ComponentHolder.component != null) {
            ComponentHolder.getComponent().uiProviderProvider.get().hideNotice();
        }
    }

    /** Shows the preferences over the activity: the purposes, the user's choices on them, and saves them. */
    public void showPreferences(FragmentActivity activity) throws DidomiNotReadyException {
        showPreferences(activity, "purposes");
    }

    /** The same, at the given view: "purposes" or "vendors". */
    public void showPreferences(FragmentActivity activity, String view) throws DidomiNotReadyException {
        consentRepository();
        ComponentHolder.getComponent().uiProviderProvider.get().openPreferences(activity, "vendors".equals(view));
    }

    /** Closes the preferences where they show. */
    public void hidePreferences() {
        if (ComponentHolder.component != null) {
            ComponentHolder.getComponent().uiProviderProvider.get().hidePreferences();
        }
    }

    /** The app's logo for the consent screens: its drawable didomi_logo, 0 when it has none. */
    public int getLogoResourceId() {
        return ComponentHolder.getComponent().contextHelperProvider.get().getDrawableId("didomi_logo");
    }

    /** Whether the next notice is to be skipped once (its flag a). */
    public UiStateRepository getUiStateRepository$android_release() {
        return uiStateRepository;
    }

    public void addEventListener(EventListener listener) {
        eventsRepository.addEventListener(listener);
    }

    public void removeEventListener(EventListener listener) {
        eventsRepository.removeEventListener(listener);
    }

    /**
     * The user's consent for a vendor, from the stored choices: TRUE when it and all its
     * purposes are enabled, FALSE when not, null for a vendor the configuration doesn't have.
     */
    public Boolean getUserConsentStatusForVendor(String vendorId) throws DidomiNotReadyException {
        ConsentStatus status = consentRepository().getVendorStatus(vendorId);
        return status == ConsentStatus.ENABLE ? Boolean.TRUE : status == ConsentStatus.DISABLE ? Boolean.FALSE : null;
    }

    /**
     * A script that hands the user's recorded choices to the consent code of a web page: the
     * purposes and vendors enabled and disabled, the user, the dates of the choice and this SDK's
     * id (QueryStringForWebView's JSON), as window.didomiUserStatus.
     */
    public String getJavaScriptForWebView() {
        String status = "null";
        try {
            ConsentToken token = consentRepository().getConsentToken();
            AppComponent2 component = ComponentHolder.getComponent();
            UserAuth user = component.organizationUserRepositoryProvider.get().userAuthSettings;
            status = new DeserializerRegistry().build().toJson(new QueryStringForWebView(
                    new ItemList(ConsentExtensionsKt.getEnabledPurposeIds(token)), new ItemList(ConsentExtensionsKt.getDisabledPurposeIds(token)),
                    new ItemList(ConsentExtensionsKt.getEnabledLegitimatePurposeIds(token)), new ItemList(ConsentExtensionsKt.getDisabledLegitimatePurposeIds(token)),
                    new ItemList(ConsentExtensionsKt.getEnabledVendorIds(token)), new ItemList(ConsentExtensionsKt.getDisabledVendorIds(token)),
                    new ItemList(ConsentExtensionsKt.getEnabledLegitimateVendorIds(token)), new ItemList(ConsentExtensionsKt.getDisabledLegitimateVendorIds(token)),
                    user == null ? null : user.getId(), isoDate(token.getCreated()), isoDate(token.getUpdated()),
                    PreferenceManager.getDefaultSharedPreferences(component.contextProvider.get()).getString("Didomi_Fallback_Id", null)));
        } catch (DidomiNotReadyException e) {
            Log.w("No choices for the web view before the SDK is ready");
        }
        return "window.didomiUserStatus = " + status + ";";
    }

    private static String isoDate(java.util.Date date) {
        return date.toInstant().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
    }

    /**
     * Names the app's user as the organization knows it. Once the SDK is ready it syncs the user's
     * choices with the server's, when the configuration enables sync: the server's newer choices
     * replace the stored ones; SyncDoneEvent or SyncErrorEvent tells the listeners how it went.
     */
    public void setUser(String organizationUserId) {
        onReady(() -> {
            AppComponent2 component = ComponentHolder.getComponent();
            component.organizationUserRepositoryProvider.get().userAuthSettings = new UserAuth(organizationUserId);
            SyncParams params = new SyncParams(component.configurationRepositoryProvider.get(), consentRepository(),
                    component.contextHelperProvider.get(), component.languagesHelperProvider.get());
            component.dispatcherProvider.get().dispatch(EmptyCoroutineContext.INSTANCE, () -> {
                try {
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> component.syncRepositoryProvider.get().doSync(params, continuation));
                } catch (Exception e) {
                    Log.e("Unable to sync the user's choices", e);
                }
            });
        });
    }

    /**
     * Forgets every recorded choice, so that consent is asked for again.
     */
    public void reset() throws DidomiNotReadyException {
        consentRepository().resetConsentToken();
    }

    private synchronized ConsentManager consentRepository() throws DidomiNotReadyException {
        if (!ready) {
            throw new DidomiNotReadyException();
        }
        return ComponentHolder.getComponent().consentRepositoryProvider.get();
    }

    private static void run(DidomiCallable callback) {
        try {
            callback.call();
        } catch (DidomiNotReadyException e) {
            Log.e("Ready callback failed", e);
        }
    }

    /** The state of the SDK's screens. */
    public static final class UiStateRepository {
        /** Set: the next notice is skipped, once. */
        public boolean a;
    }

    /** Kotlin's companion of the facade, as the SDK's Java callers name it. */
    public static final class Companion {
        public Didomi getInstance() {
            return INSTANCE;
        }
    }
}
