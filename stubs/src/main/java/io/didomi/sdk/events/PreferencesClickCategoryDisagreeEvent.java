// Stand-in for the consent SDK's PreferencesClickCategoryDisagreeEvent (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/** The purposes of a category were switched off in the preferences. */
public class PreferencesClickCategoryDisagreeEvent extends Event {
    private final String categoryId;

    public PreferencesClickCategoryDisagreeEvent(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
