// Stand-in for the consent SDK's vendor model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A vendor of the IAB vendor list or of the app's configuration. The purpose lists are replaced
 * when the list is loaded (IAB purpose numbers become the SDK's purpose ids). The lists are never
 * null and can be changed: purposes the app declares essential move to the essential ones.
 */
public class Vendor {
    private final String id;
    private String iabId;
    private String namespace;
    private List<String> purposeIds;
    private List<String> legIntPurposeIds;
    private List<String> flexiblePurposeIds;
    private final List<String> essentialPurposeIds = new ArrayList<>();

    public Vendor(String id, String namespace, List<String> purposeIds, List<String> legIntPurposeIds, List<String> flexiblePurposeIds) {
        this.id = id;
        this.namespace = namespace;
        this.purposeIds = purposeIds == null ? new ArrayList<>() : new ArrayList<>(purposeIds);
        this.legIntPurposeIds = legIntPurposeIds == null ? new ArrayList<>() : new ArrayList<>(legIntPurposeIds);
        this.flexiblePurposeIds = flexiblePurposeIds;
    }

    public String getId() {
        return id;
    }

    /** The vendor's IAB id when the configuration gives its own vendor one; else null. */
    public String getIabId() {
        return iabId;
    }

    public void setIabId(String iabId) {
        this.iabId = iabId;
    }

    /** A vendor of the IAB vendor list. */
    public boolean isIABVendor() {
        return "iab".equals(namespace);
    }

    /** "iab" for the IAB vendor list's vendors; for the app's own, what its configuration says. */
    public String getNamespace() {
        return namespace;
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

    public List<String> getEssentialPurposeIds() {
        return essentialPurposeIds;
    }
}
