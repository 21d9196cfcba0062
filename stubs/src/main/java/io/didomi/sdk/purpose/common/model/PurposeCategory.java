// Stand-in for the consent SDK's purpose category model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.purpose.common.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A category grouping purposes on the preferences screen (preferences.categories): a purpose
 * entry names its purpose, a category entry has an id and purpose entries as children.
 */
public class PurposeCategory {
    private String id;
    private String purposeId;
    private String type;
    private String icon;
    private Map<String, String> name;
    private List<PurposeCategory> children;

    /** "" when absent. */
    public String getId() {
        return id == null ? "" : id;
    }

    /** "" when absent. */
    public String getPurposeId() {
        return purposeId == null ? "" : purposeId;
    }

    /** The entry's kind as written in the configuration ("purpose", "category"). */
    public String getType() {
        return type;
    }

    /** The name of the app's drawable shown beside the entry, if any. */
    public String getIcon() {
        return icon;
    }

    /** The category's name by language. */
    public Map<String, String> getName() {
        return name;
    }

    /** Never null; can be changed. */
    public List<PurposeCategory> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public enum Type {
        Purpose,
        Category,
        Unknown
    }
}
