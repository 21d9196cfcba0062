// Stand-in for the consent SDK's PreferencesClickCategoryAgreeEvent (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/** The purposes of a category were switched on in the preferences. */
public class PreferencesClickCategoryAgreeEvent extends Event {
    private final String categoryId;

    public PreferencesClickCategoryAgreeEvent(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
