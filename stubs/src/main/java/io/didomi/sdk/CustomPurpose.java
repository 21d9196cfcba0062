// Stand-in for the consent SDK's custom purpose model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

import java.util.Map;

/**
 * A purpose the app's configuration defines (app.customPurposes), with its texts by language.
 */
public class CustomPurpose {
    private String id;
    private Map<String, String> name;
    private Map<String, String> description;

    public String getId() {
        return id;
    }

    public Map<String, String> getName() {
        return name;
    }

    public Map<String, String> getDescription() {
        return description;
    }
}
