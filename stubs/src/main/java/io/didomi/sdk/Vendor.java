// Stand-in for the consent SDK's vendor model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

import java.util.List;

/**
 * A vendor of the IAB vendor list or of the app's configuration. The purpose lists are replaced
 * when the list is loaded (IAB purpose numbers become the SDK's purpose ids).
 */
public class Vendor {
    private final String id;
    private String namespace;
    private List<String> purposeIds;
    private List<String> legIntPurposeIds;
    private List<String> flexiblePurposeIds;

    public Vendor(String id, String namespace, List<String> purposeIds, List<String> legIntPurposeIds, List<String> flexiblePurposeIds) {
        this.id = id;
        this.namespace = namespace;
        this.purposeIds = purposeIds;
        this.legIntPurposeIds = legIntPurposeIds;
        this.flexiblePurposeIds = flexiblePurposeIds;
    }

    public String getId() {
        return id;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public List<String> getPurposeIds() {
        return purposeIds;
    }

    public void setPurposeIds(List<String> purposeIds) {
        this.purposeIds = purposeIds;
    }

    public List<String> getLegIntPurposeIds() {
        return legIntPurposeIds;
    }

    public void setLegIntPurposeIds(List<String> legIntPurposeIds) {
        this.legIntPurposeIds = legIntPurposeIds;
    }

    public List<String> getFlexiblePurposeIds() {
        return flexiblePurposeIds;
    }

    public void setFlexiblePurposeIds(List<String> flexiblePurposeIds) {
        this.flexiblePurposeIds = flexiblePurposeIds;
    }
}
