// Stand-in for the consent SDK's purpose model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

/**
 * A purpose of the SDK's configuration (JSON keys as the field names): its own id and the IAB
 * purpose number it stands for; or a purpose the app's configuration adds (no IAB number).
 */
public class Purpose {
    private String id;
    private String iabId;
    /** A TCF special feature (the iabId is its number) rather than a purpose. */
    private boolean specialFeature;
    private transient boolean essential;

    public Purpose() {
    }

    public Purpose(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getIabId() {
        return iabId;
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
}
