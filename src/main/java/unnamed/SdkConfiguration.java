package unnamed;

import io.didomi.sdk.Purpose;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The consent SDK's own configuration (asset didomi_master_config.json, JSON keys as the field
 * names): the languages it has texts for, and its purposes with the IAB purpose number each
 * stands for.
 */
public abstract class SdkConfiguration {
    private final Languages languages = null;
    final List<Purpose> purposes = null;

    public Languages getSync() {
        return languages;
    }

    /** Never null. */
    public List<Purpose> getPurposes() {
        return purposes == null ? EmptyItemList.INSTANCE : purposes;
    }

    public static final class Languages {
        private Set<String> supportedLanguages;
        /** Country to use per language, e.g. "pt": "BR". */
        private Map<String, String> localeMappings;
        private String defaultLanguage;

        public Set<String> getSupportedLanguages() {
            return supportedLanguages;
        }

        public Map<String, String> getLocaleMappings() {
            return localeMappings;
        }

        public String getDefaultLanguage() {
            return defaultLanguage;
        }
    }
}
