package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.didomi.sdk.h1;

/**
 * The TV preferences' view model: the purposes' (PurposeViewModel), and the additional data
 * processing, which the TV pages through (the IAB vendor list's special purposes and features,
 * by their translated names).
 */
public final class ConsentActions extends PurposeViewModel {
    /** The data processing that DataProcessingDetailFragment shows, as an index of getDataProcessings(). */
    public int selectedPosition;
    private final List<h1> dataProcessings;

    public ConsentActions(ApiEventsSender apiEventsSender, ConfigurationLoader configurationLoader, ConsentManager consentManager, SdkEnvironment sdkEnvironment,
                          EventSource eventsRepository, TextResolver textResolver, ResourcesHelper resourcesHelper, UserChoicesInfoProvider userChoicesInfoProvider,
                          ThreadSource threadSource, UiProvider uiProvider, VendorPurposeResolver vendorPurposeResolver) {
        super(apiEventsSender, configurationLoader, consentManager, sdkEnvironment, eventsRepository, textResolver, resourcesHelper, userChoicesInfoProvider,
                threadSource, uiProvider, vendorPurposeResolver);
        Set<h1> all = new LinkedHashSet<>(configurationLoader.getIabVendorList().getSpecialPurposes().values());
        all.addAll(configurationLoader.getIabVendorList().getFeatures().values());
        dataProcessings = translateDataProcessing(all, buildDataProcessingTranslations(all));
    }

    public List<h1> getDataProcessings() {
        return dataProcessings;
    }
}
