package unnamed;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.h1;

/**
 * The view model of a data processing's sheet: the one shown, its texts in the texts' language,
 * and the logo and title of the preferences' header.
 */
public final class ConfigurationEventsHelper {
    public final ConfigurationLoader configurationRepository;
    public final TextResolver languagesHelper;
    public final int headerId;
    private h1 dataProcessing;

    public ConfigurationEventsHelper(ConfigurationLoader configurationRepository, TextResolver languagesHelper) {
        this.configurationRepository = configurationRepository;
        this.languagesHelper = languagesHelper;
        this.headerId = Didomi.Companion.getInstance().getLogoResourceId();
    }

    public void setDataProcessing(h1 dataProcessing) {
        this.dataProcessing = dataProcessing;
    }

    public String getTitle() {
        return languagesHelper.getText(dataProcessing.getName());
    }

    public String getDescription() {
        return text(dataProcessing.getDescription());
    }

    public String getDescriptionLegal() {
        return text(dataProcessing.getDescriptionLegal());
    }

    /** The text of the key; none for none. */
    private String text(String key) {
        return key == null || key.isEmpty() ? "" : languagesHelper.getText(key);
    }
}
