// Stand-in for the consent SDK's vendor model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

import io.didomi.sdk.models.DeviceStorageDisclosures;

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
    private final String name;
    private final String privacyPolicyUrl;
    private final List<String> specialPurposeIds;
    private final List<String> featureIds;
    private final Long cookieMaxAgeSeconds;
    private final boolean usesNonCookieAccess;
    private final String deviceStorageDisclosureUrl;
    private DeviceStorageDisclosures deviceStorageDisclosures;
    private boolean deviceStorageDisclosureComplete;

    public Vendor(String id, String namespace, List<String> purposeIds, List<String> legIntPurposeIds, List<String> flexiblePurposeIds) {
        this(id, namespace, purposeIds, legIntPurposeIds, flexiblePurposeIds, null, null, null, null, null, null, null);
    }

    /** specialPurposeIds and featureIds are the IAB numbers of its data processings that need no consent. */
    public Vendor(String id, String namespace, List<String> purposeIds, List<String> legIntPurposeIds, List<String> flexiblePurposeIds, String name, String privacyPolicyUrl,
                  List<String> specialPurposeIds, List<String> featureIds, Long cookieMaxAgeSeconds, Boolean usesNonCookieAccess, String deviceStorageDisclosureUrl) {
        this.id = id;
        this.namespace = namespace;
        this.purposeIds = purposeIds == null ? new ArrayList<>() : new ArrayList<>(purposeIds);
        this.legIntPurposeIds = legIntPurposeIds == null ? new ArrayList<>() : new ArrayList<>(legIntPurposeIds);
        this.flexiblePurposeIds = flexiblePurposeIds;
        this.name = name == null ? id : name;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.specialPurposeIds = specialPurposeIds == null ? new ArrayList<>() : specialPurposeIds;
        this.featureIds = featureIds == null ? new ArrayList<>() : featureIds;
        this.cookieMaxAgeSeconds = cookieMaxAgeSeconds;
        this.usesNonCookieAccess = Boolean.TRUE.equals(usesNonCookieAccess);
        this.deviceStorageDisclosureUrl = deviceStorageDisclosureUrl;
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

    /** Its name; its id when it has none. */
    public String getName() {
        return name;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public List<String> getSpecialPurposeIds() {
        return specialPurposeIds;
    }

    public List<String> getFeatureIds() {
        return featureIds;
    }

    /** How long its cookies last (0 or less: the browsing session), null when it doesn't say. */
    public Long getCookieMaxAgeSeconds() {
        return cookieMaxAgeSeconds;
    }

    /** Whether it stores or reads information on the device by other means than cookies. */
    public boolean getUsesNonCookieAccess() {
        return usesNonCookieAccess;
    }

    /** Whether it says how it stores information: a cookie duration or other means. */
    public boolean hasStorageDescription() {
        return cookieMaxAgeSeconds != null || usesNonCookieAccess;
    }

    /** Where the list of what it stores on the device is published, null when nowhere. */
    public String getDeviceStorageDisclosureUrl() {
        return deviceStorageDisclosureUrl;
    }

    /** That list, once loaded; null before, or when it could not be had. */
    public DeviceStorageDisclosures getDeviceStorageDisclosures() {
        return deviceStorageDisclosures;
    }

    public void setDeviceStorageDisclosures(DeviceStorageDisclosures deviceStorageDisclosures) {
        this.deviceStorageDisclosures = deviceStorageDisclosures;
    }

    /** Whether loading that list has finished, with or without it. */
    public boolean isDeviceStorageDisclosureComplete() {
        return deviceStorageDisclosureComplete;
    }

    public void setDeviceStorageDisclosureComplete(boolean deviceStorageDisclosureComplete) {
        this.deviceStorageDisclosureComplete = deviceStorageDisclosureComplete;
    }
}
