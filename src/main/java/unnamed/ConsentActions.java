package unnamed;

/**
 * The TV preferences' view model: the purposes' (PurposeViewModel, with the additional data
 * processing), and which data processing the TV shows.
 */
public final class ConsentActions extends PurposeViewModel {
    /** The data processing that DataProcessingDetailFragment shows, as an index of getDataProcessings(). */
    public int selectedPosition;

    public ConsentActions(ApiEventsSender apiEventsSender, ConfigurationLoader configurationLoader, ConsentManager consentManager, SdkEnvironment sdkEnvironment,
                          EventSource eventsRepository, TextResolver textResolver, ResourcesHelper resourcesHelper, UserChoicesInfoProvider userChoicesInfoProvider,
                          ThreadSource threadSource, UiProvider uiProvider, VendorPurposeResolver vendorPurposeResolver) {
        super(apiEventsSender, configurationLoader, consentManager, sdkEnvironment, eventsRepository, textResolver, resourcesHelper, userChoicesInfoProvider,
                threadSource, uiProvider, vendorPurposeResolver);
    }
}
