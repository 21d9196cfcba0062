/*
 * Builds ConsentActions objects from eleven injected providers. Each provider field holds one
 * dependency type, and the constructor receives them in the same order as the fields. Every get()
 * call asks each provider for a value in field order and passes the eleven results to a new
 * ConsentActions, so each call returns a fresh object. Whether those dependencies are shared
 * between calls is up to the providers themselves.
 */
package unnamed;

public final class ComponentProvider implements Provider {
    public final Provider<ApiEventsSender> apiEventsSenderProvider;
    public final Provider<ConfigurationLoader> configurationLoaderProvider;
    public final Provider<ConsentManager> consentManagerProvider;
    public final Provider<SdkEnvironment> sdkEnvironmentProvider;
    public final Provider<EventSource> eventsRepositoryProvider;
    public final Provider<TextResolver> textResolverProvider;
    public final Provider<ResourcesHelper> resourcesHelperProvider;
    public final Provider<UserChoicesInfoProvider> userChoicesInfoProviderProvider;
    public final Provider<ThreadSource> threadSourceProvider;
    public final Provider<UiProvider> uiProviderProvider;
    public final Provider<VendorPurposeResolver> vendorPurposeResolverProvider;

    /**
     * Only stores the providers, so nothing is resolved at construction. The order of the
     * arguments fixes which provider backs which field.
     */
    public ComponentProvider(Provider<ApiEventsSender> provider, Provider<ConfigurationLoader> provider2, Provider<ConsentManager> provider3, Provider<SdkEnvironment> provider4, Provider<EventSource> provider5, Provider<TextResolver> provider6, Provider<ResourcesHelper> provider7, Provider<UserChoicesInfoProvider> provider8, Provider<ThreadSource> provider9, Provider<UiProvider> provider10, Provider<VendorPurposeResolver> provider11) {
        apiEventsSenderProvider = provider;
        configurationLoaderProvider = provider2;
        consentManagerProvider = provider3;
        sdkEnvironmentProvider = provider4;
        eventsRepositoryProvider = provider5;
        textResolverProvider = provider6;
        resourcesHelperProvider = provider7;
        userChoicesInfoProviderProvider = provider8;
        threadSourceProvider = provider9;
        uiProviderProvider = provider10;
        vendorPurposeResolverProvider = provider11;
    }

    @Override
    public Object get() {
        // The providers are resolved one after another in declaration order. If any provider
        // throws, no ConsentActions is built and the providers that already ran are not undone.
        ApiEventsSender apiEventsSender = apiEventsSenderProvider.get();
        ConfigurationLoader configurationLoader = configurationLoaderProvider.get();
        ConsentManager consentManager = consentManagerProvider.get();
        SdkEnvironment sdkEnvironment = sdkEnvironmentProvider.get();
        EventSource eventsRepository = eventsRepositoryProvider.get();
        TextResolver textResolver = textResolverProvider.get();
        ResourcesHelper resourcesHelper = resourcesHelperProvider.get();
        UserChoicesInfoProvider userChoicesInfoProvider = userChoicesInfoProviderProvider.get();
        ThreadSource threadSource = threadSourceProvider.get();
        UiProvider uiProvider = uiProviderProvider.get();
        VendorPurposeResolver vendorPurposeResolver = vendorPurposeResolverProvider.get();
        // The arguments are passed by position. Each has a distinct type, so passing them in the
        // wrong order fails to compile rather than wiring the wrong value.
        return new ConsentActions(apiEventsSender, configurationLoader, consentManager, sdkEnvironment, eventsRepository, textResolver, resourcesHelper, userChoicesInfoProvider, threadSource, uiProvider, vendorPurposeResolver);
    }
}
