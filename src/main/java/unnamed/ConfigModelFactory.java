/*
 * Builds a ConsentViewModel on each get call by pulling one instance from each of seven injected
 * providers, in field order, and passing them to the ConsentViewModel constructor. The factory
 * keeps no state besides the providers. Whether repeated calls share dependencies depends on what
 * each provider returns.
 */
package unnamed;

public final class ConfigModelFactory implements Provider {
    public final Provider<ApiEventsSender> apiEventsSenderProvider;
    public final Provider<ConfigurationLoader> configurationLoaderProvider;
    public final Provider<EventSource> eventsRepositoryProvider;
    public final Provider<TextResolver> textProvider;
    public final Provider<ResourcesHelper> configProvider;
    public final Provider<UserChoicesInfoProvider> uiProvider;
    public final Provider<VendorPurposeResolver> vendorPurposeResolverProvider;

    /**
     * Arguments are stored by position, so provider2 must supply the ConfigurationLoader and
     * provider5 the ResourcesHelper, whatever the field names suggest.
     */
    public ConfigModelFactory(Provider<ApiEventsSender> provider, Provider<ConfigurationLoader> provider2, Provider<EventSource> provider3, Provider<TextResolver> provider4, Provider<ResourcesHelper> provider5, Provider<UserChoicesInfoProvider> provider6, Provider<VendorPurposeResolver> provider7) {
        this.apiEventsSenderProvider = provider;
        this.configurationLoaderProvider = provider2;
        this.eventsRepositoryProvider = provider3;
        this.textProvider = provider4;
        this.configProvider = provider5;
        this.uiProvider = provider6;
        this.vendorPurposeResolverProvider = provider7;
    }

    @Override
    public Object get() {
        ApiEventsSender apiEventsSender = this.apiEventsSenderProvider.get();
        ConfigurationLoader configurationLoader = this.configurationLoaderProvider.get();
        EventSource eventsRepository = this.eventsRepositoryProvider.get();
        TextResolver textResolver = this.textProvider.get();
        ResourcesHelper resourcesHelper = this.configProvider.get();
        UserChoicesInfoProvider userChoicesInfoProvider = this.uiProvider.get();
        VendorPurposeResolver vendorPurposeResolver = this.vendorPurposeResolverProvider.get();
        return new ConsentViewModel(apiEventsSender, configurationLoader, eventsRepository, textResolver, resourcesHelper, userChoicesInfoProvider, vendorPurposeResolver);
    }
}
