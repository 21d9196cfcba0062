package unnamed;

import io.didomi.sdk.h1;

/**
 * The texts of one data processing (title, description, legal description after it) in the
 * language of the SDK's texts, for its detail page.
 */
public final class ConfigurationEventsHelper {
    public final TextResolver textResolver;
    private h1 dataProcessing;

    public ConfigurationEventsHelper(TextResolver textResolver) {
        this.textResolver = textResolver;
    }

    public void setDataProcessing(h1 dataProcessing) {
        this.dataProcessing = dataProcessing;
    }

    public String getTitle() {
        return textResolver.getText(dataProcessing.getName());
    }

    public String getDescription() {
        return textResolver.getText(dataProcessing.getDescription());
    }

    /** What follows the description: its legal description. */
    public String getDescriptionSuffix() {
        return textResolver.getText(dataProcessing.getDescriptionLegal());
    }
}
