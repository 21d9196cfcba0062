/*
 * Builds every provider in the constructor and does nothing else there: each provider is a lambda
 * or factory that pulls its collaborators from providers assigned before it, so objects are made
 * only when something calls get. Most are wrapped in DoubleCheck.provider; the context, events
 * repository, user choices, configuration events helper and user info model providers are not. The
 * view models at the bottom get their repositories through these providers, and
 * provideNoticeViewModel, the one method, builds a notice model from them.
 */
package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The consent SDK's dependency graph, built by ComponentHolder from its modules (the SDK's files
 * also name it AppComponent, AppComponentImpl or Component; this is the one type). Each provider
 * builds its object once.
 */
public final class AppComponent2 {
    public final Provider<Context> contextProvider;
    public final Provider<CoroutineDispatcher> dispatcherProvider;
    public final Provider<SdkEnvironment> contextHelperProvider;
    /**
     * The helper that the events sender below subscribes to with addListener.
     */
    public final Provider<io.didomi.sdk.i0> connectivityHelperProvider;
    public final Provider<HttpRequestHelper> httpRequestHelperProvider;
    public final Provider<RemoteFileCache> remoteFilesHelperProvider;
    public final Provider<ConfigurationLoader> configurationRepositoryProvider;
    public final Provider<ResourcesHelper> resourcesHelperProvider;
    public final Provider<TextResolver> languagesHelperProvider;
    public final Provider<EventSource> eventsRepositoryProvider;
    public final Provider<ApiEventsSender> apiEventsRepositoryProvider;
    public final Provider<VendorPurposeResolver> vendorRepositoryProvider;
    public final Provider<TcfRepository> tcfRepositoryProvider;
    public final Provider<ConsentManager> consentRepositoryProvider;
    public final Provider<UiProvider> uiProviderProvider;
    public final Provider<UserChoicesInfoProvider> userChoicesInfoProviderProvider;
    public final Provider<ThreadSource> userStatusRepositoryProvider;
    public final Provider<PurposeViewModel> purposeViewModelProvider;
    public final Provider<ConsentActions> consentActionsProvider;
    public final Provider<ConfigurationEventsHelper> configurationEventsHelperProvider;
    public final Provider<OrganizationUserRepository> organizationUserRepositoryProvider;
    public final Provider<SyncRepository> syncRepositoryProvider;
    public final Provider<ConsentViewModel> consentViewModelProvider;
    /**
     * Despite its name, this yields VendorDetailsViewModel objects, not a UI provider.
     */
    public final Provider<VendorDetailsViewModel> consentUiProvider;
    public final Provider<DisclosuresModel> disclosuresModelProvider;
    public final Provider<UserInfoModel> userInfoModelProvider;

    /**
     * The assignments follow dependency order: a blank final field can't be read before it is
     * assigned, not even inside a lambda body, so each line uses only providers above it.
     * Factories such as SdkProvider also take those providers as values at this point.
     */
    @SuppressWarnings("unchecked")
    public AppComponent2(CoreModule coreModule, SdkModule sdkModule, ContextModule contextModule, ParametersModule parametersModule, NetworkModule networkModule, StorageModule storageModule, UiModule uiModule, EventsModule eventsModule, ConsentModule consentModule, VendorModule vendorModule, Object marker) {
        // Not wrapped; what each get returns is up to ContextProvider and the module.
        contextProvider = new ContextProvider(contextModule);
        // Kotlin's Dispatchers.IO, reached from Java through its getter; the file helper, the
        // events sender and the sync repository are given it.
        dispatcherProvider = DoubleCheck.provider(Dispatchers::getIO);
        contextHelperProvider = DoubleCheck.provider(() -> new SdkEnvironment(contextProvider.get(), parametersModule.parameters));
        connectivityHelperProvider = DoubleCheck.provider(new SdkProvider(sdkModule, contextProvider));
        httpRequestHelperProvider = DoubleCheck.provider(() -> new HttpRequestHelper(parametersModule.userAgent));
        remoteFilesHelperProvider = DoubleCheck.provider(new NetworkClientFactory(sdkModule, contextProvider, connectivityHelperProvider, httpRequestHelperProvider, dispatcherProvider));
        // The configuration loader is the hub that most later providers read; it combines the
        // remote file cache, the SDK environment and the module's parameters.
        configurationRepositoryProvider = DoubleCheck.provider(() -> new ConfigurationLoader(remoteFilesHelperProvider.get(), contextHelperProvider.get(), parametersModule.parameters));
        resourcesHelperProvider = DoubleCheck.provider(() -> new ResourcesHelper(contextProvider.get()));
        languagesHelperProvider = DoubleCheck.provider(() -> new TextResolver(configurationRepositoryProvider.get(), resourcesHelperProvider.get()));
        // Hands back the module's own repository on each get instead of building one.
        eventsRepositoryProvider = () -> eventsModule.eventsRepository;
        // the sender posts the events it kept while offline once the helper tells it a network connected
        apiEventsRepositoryProvider = DoubleCheck.provider(() -> {
            ApiEventsSender sender = new ApiEventsSender(new ApiEventsFactory(contextHelperProvider.get(), configurationRepositoryProvider.get()),
                    connectivityHelperProvider.get(), contextHelperProvider.get(), httpRequestHelperProvider.get(), dispatcherProvider.get());
            // Registering here means the sender hears connectivity changes from the moment it is
            // built, before any caller uses it.
            connectivityHelperProvider.get().addListener(sender);
            return sender;
        });
        vendorRepositoryProvider = DoubleCheck.provider(() -> new VendorPurposeResolver(configurationRepositoryProvider.get(), languagesHelperProvider.get()));
        // The loaded configuration's flag picks the implementation: true gives TcfV2Support and
        // false gives TcfV2UnsupportedSupport, decided when this provider builds the repository.
        tcfRepositoryProvider = DoubleCheck.provider(() -> configurationRepositoryProvider.get().isFlagTwoEnabled() ? new TcfV2Support() : new TcfV2UnsupportedSupport());
        // The consent manager works on the app's default shared preferences, the same file that
        // the user info model's provider below opens.
        consentRepositoryProvider = DoubleCheck.provider(() -> new ConsentManager(PreferenceManager.getDefaultSharedPreferences(contextProvider.get()),
                vendorRepositoryProvider.get(), configurationRepositoryProvider.get(), tcfRepositoryProvider.get(), languagesHelperProvider.get()));
        // Chooses the notice controller by device type: a TV device gets TvNoticeController, and
        // any other device gets MobileNoticeController.
        uiProviderProvider = DoubleCheck.provider(() -> contextHelperProvider.get().isTvDevice() ? new TvNoticeController() : new MobileNoticeController());
        // the choices on the preferences screens start afresh with each start of the SDK
        UserChoicesInfoProvider.instance = new UserChoicesInfoProvider();
        // Not wrapped; what each get returns is up to the factory and the consent module.
        userChoicesInfoProviderProvider = new UserChoicesInfoProviderFactory(consentModule);
        userStatusRepositoryProvider = DoubleCheck.provider(() -> new ThreadSource(consentRepositoryProvider.get(), vendorRepositoryProvider.get()));
        // one for the preferences' screens, which share the selected purpose through it
        purposeViewModelProvider = DoubleCheck.provider(() -> new PurposeViewModel(apiEventsRepositoryProvider.get(), configurationRepositoryProvider.get(),
                consentRepositoryProvider.get(), contextHelperProvider.get(), eventsRepositoryProvider.get(), languagesHelperProvider.get(), resourcesHelperProvider.get(),
                userChoicesInfoProviderProvider.get(), userStatusRepositoryProvider.get(), uiProviderProvider.get(), vendorRepositoryProvider.get()));
        // one for the TV preferences' screens, which share the selected data processing through it
        consentActionsProvider = DoubleCheck.provider(new ComponentProvider(apiEventsRepositoryProvider, configurationRepositoryProvider, consentRepositoryProvider,
                contextHelperProvider, eventsRepositoryProvider, languagesHelperProvider, resourcesHelperProvider, userChoicesInfoProviderProvider,
                userStatusRepositoryProvider, uiProviderProvider, vendorRepositoryProvider));
        // A plain lambda, so every get builds a new helper.
        configurationEventsHelperProvider = () -> new ConfigurationEventsHelper(configurationRepositoryProvider.get(), languagesHelperProvider.get());
        organizationUserRepositoryProvider = DoubleCheck.provider(OrganizationUserRepository::new);
        syncRepositoryProvider = DoubleCheck.provider(() -> new SyncRepository(configurationRepositoryProvider.get(), consentRepositoryProvider.get(), apiEventsRepositoryProvider.get(),
                eventsRepositoryProvider.get(), httpRequestHelperProvider.get(), organizationUserRepositoryProvider.get(), dispatcherProvider.get()));
        // one for the vendors' screens, which share the selected vendor through it, and its disclosures
        consentViewModelProvider = DoubleCheck.provider(new ConfigModelFactory(apiEventsRepositoryProvider, configurationRepositoryProvider, eventsRepositoryProvider,
                languagesHelperProvider, resourcesHelperProvider, userChoicesInfoProviderProvider, vendorRepositoryProvider));
        // one for the TV vendors' screens, likewise
        consentUiProvider = DoubleCheck.provider(() -> new VendorDetailsViewModel(apiEventsRepositoryProvider.get(), configurationRepositoryProvider.get(), eventsRepositoryProvider.get(),
                languagesHelperProvider.get(), resourcesHelperProvider.get(), userChoicesInfoProviderProvider.get(), vendorRepositoryProvider.get()));
        // The disclosures model is built on the consent view model that the vendors' screens use.
        disclosuresModelProvider = DoubleCheck.provider(() -> new DisclosuresModel(consentViewModelProvider.get()));
        // The preferences are looked up only when the SharedPreferencesProvider's lambda runs, not
        // here.
        userInfoModelProvider = new UserInfoModelFactory(configurationRepositoryProvider, consentRepositoryProvider, contextHelperProvider, languagesHelperProvider,
                new SharedPreferencesProvider(() -> PreferenceManager.getDefaultSharedPreferences(contextProvider.get())));
    }

    /** A new view model for a consent notice. */
    public NoticeViewModel provideNoticeViewModel() {
        // Each call builds its own model; only its collaborators come from the providers above.
        return new NoticeViewModel(apiEventsRepositoryProvider.get(), configurationRepositoryProvider.get(), consentRepositoryProvider.get(),
                eventsRepositoryProvider.get(), languagesHelperProvider.get(), resourcesHelperProvider.get());
    }
}
