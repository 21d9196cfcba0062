// Stand-in for the consent SDK's purpose model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

import io.didomi.sdk.purpose.common.model.PurposeCategory;

/**
 * A purpose of the SDK's configuration (JSON keys as the field names): its own id, the IAB
 * purpose number it stands for and the keys of its texts; or a purpose the app's configuration
 * adds (no IAB number, its texts as given).
 */
public class Purpose {
    private String id;
    private String iabId;
    private String name = "";
    private String description = "";
    private String descriptionLegal = "";
    private boolean specialFeature;
    private transient boolean essential;
    private transient boolean consent;
    private transient boolean legitimateInterest;
    private transient PurposeCategory category;

    public Purpose() {
    }

    public Purpose(String id) {
        this.id = id;
    }

    public Purpose(String id, String name, String description) {
        this(id);
        this.name = name;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getIabId() {
        return iabId;
    }

    /** The key of its name among the SDK's texts (or the name itself). */
    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionLegal() {
        return descriptionLegal;
    }

    public boolean isSpecialFeature() {
        return specialFeature;
    }

    /** Set for the purposes the app declares essential: they are always enabled. */
    public boolean isEssential() {
        return essential;
    }

    public void setEssential(boolean essential) {
        this.essential = essential;
    }

    /** A purpose the user's consent is asked for, and not an essential one. */
    public boolean isConsentNotEssential() {
        return consent && !essential;
    }

    public void setConsent(boolean consent) {
        this.consent = consent;
    }

    /** A purpose that vendors use on their legitimate interest. */
    public boolean isLegitimateInterest() {
        return legitimateInterest;
    }

    public void setLegitimateInterest(boolean legitimateInterest) {
        this.legitimateInterest = legitimateInterest;
    }

    /** The preferences screen's category entry of the purpose, once the screen has sorted them. */
    public PurposeCategory getCategory() {
        return category;
    }

    public void setCategory(PurposeCategory category) {
        this.category = category;
    }
}
