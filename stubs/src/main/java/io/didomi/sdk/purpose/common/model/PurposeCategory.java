// Stand-in for the consent SDK's purpose category model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.purpose.common.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A category grouping purposes on the preferences screen (preferences.categories): a purpose
 * entry names its purpose, a category entry has an id and purpose entries as children.
 */
public class PurposeCategory {
    private String id;
    private String purposeId;
    private String type;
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
