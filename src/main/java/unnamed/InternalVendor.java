/*
 * Holds one vendor's record as read from serialized data: identifiers, name, URLs, namespaces,
 * lists of purpose, feature and special IDs, and cookie settings, plus essentialPurposeIds, which
 * is transient and has no serialized name. Every field is final. The full constructor sets them
 * all, and copy$default builds a new vendor by taking each field either from an existing vendor or
 * from an argument, chosen by bit flags. equals, hashCode and toString each cover all sixteen
 * fields, so two vendors are equal only if the transient list matches too.
 */
package unnamed;

import io.didomi.sdk.models.VendorNamespaces;

import java.util.List;

public final class InternalVendor {

    /**
     * Read from the serialized key id, which is also the label toString prints for it.
     */
    @SerializedName("id")
    private final String vendorId;

    @SerializedName("iabId")
    private final String iabId;

    @SerializedName("name")
    private final String name;

    @SerializedName("policyUrl")
    private final String policyUrl;

    /**
     * namespace, a single string, sits beside namespaces, a VendorNamespaces object; the two are
     * stored and compared independently.
     */
    @SerializedName("namespace")
    private final String namespace;

    @SerializedName("namespaces")
    private final VendorNamespaces namespaces;

    /**
     * Takes its value from the key purposes, with purposeIds named as the alternate key.
     */
    @SerializedName(alternate = {"purposeIds"}, value = "purposes")
    private final List<String> purposeIds;

    @SerializedName("flexiblePurposes")
    private final List<String> flexiblePurposeIds;

    @SerializedName("specialPurposes")
    private final List<String> specialPurposeIds;

    /**
     * Follows the same pattern as purposeIds: legIntPurposes is the main key and legIntPurposeIds
     * the alternate.
     */
    @SerializedName(alternate = {"legIntPurposeIds"}, value = "legIntPurposes")
    private final List<String> legIntPurposeIds;

    @SerializedName("features")
    private final List<String> featureIds;

    @SerializedName("specialFeatures")
    private final List<String> specialFeatureIds;

    /**
     * Boxed, so a missing value stays null instead of becoming 0.
     */
    @SerializedName("cookieMaxAgeSeconds")
    private final Long cookieMaxAgeSeconds;

    /**
     * Boxed Boolean, so it has three states: true, false, and null when absent.
     */
    @SerializedName("usesNonCookieAccess")
    private final Boolean usesNonCookieAccess;

    @SerializedName("deviceStorageDisclosureUrl")
    private final String deviceStorageDisclosureUrl;

    /**
     * Public, final and transient with no serialized name, so it is set only through the
     * constructors and has no getter; it still takes part in equals, hashCode and toString.
     */
    public final transient List<String> essentialPurposeIds;

    public InternalVendor() {
        // Leaves all sixteen fields null, so this vendor equals any other all-null vendor and its
        // hashCode is 0.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null,  null, null, null);
    }

    public InternalVendor(
            String vendorId,
            String iabId,
            String name,
            String policyUrl,
            String namespace,
            VendorNamespaces namespaces,
            List<String> purposeIds,
            List<String> flexiblePurposeIds,
            List<String> specialPurposeIds,
            List<String> legIntPurposeIds,
            List<String> featureIds,
            List<String> specialFeatureIds,
            Long cookieMaxAgeSeconds,
            Boolean usesNonCookieAccess,
            String deviceStorageDisclosureUrl,
            List<String> essentialPurposeIds) {
        // Each argument is stored as given, with no null checks and no copying of the lists, so
        // the vendor shares them with the caller.
        this.vendorId = vendorId;
        this.iabId = iabId;
        this.name = name;
        this.policyUrl = policyUrl;
        this.namespace = namespace;
        this.namespaces = namespaces;
        this.purposeIds = purposeIds;
        this.flexiblePurposeIds = flexiblePurposeIds;
        this.specialPurposeIds = specialPurposeIds;
        this.legIntPurposeIds = legIntPurposeIds;
        this.featureIds = featureIds;
        this.specialFeatureIds = specialFeatureIds;
        this.cookieMaxAgeSeconds = cookieMaxAgeSeconds;
        this.usesNonCookieAccess = usesNonCookieAccess;
        this.deviceStorageDisclosureUrl = deviceStorageDisclosureUrl;
        this.essentialPurposeIds = essentialPurposeIds;
    }

    // Each set bit in flags keeps the value of the given vendor for that field
    public static InternalVendor copy$default(InternalVendor vendor, String vendorId, String iabId, String name, String policyUrl, String namespace, VendorNamespaces namespaces, List purposeIds, List flexiblePurposeIds, List specialPurposeIds, List legIntPurposeIds, List featureIds, List specialFeatureIds, Long cookieMaxAgeSeconds, Boolean usesNonCookieAccess, String deviceStorageDisclosureUrl, List essentialPurposeIds, int flags) {

        // Bits follow the parameter order: 1 is vendorId, 2 iabId, 4 name, and so on up to 32768
        // for essentialPurposeIds. For example, flags 65535 reproduces every value of vendor,
        // flags 0 uses only the arguments, and flags 32767 keeps everything but takes
        // essentialPurposeIds from the argument.
        String vendorIdsNewList;
        String iabIdNewList;
        String nameNewList;
        String policyUrlNewList;
        String namespaceNewList;
        VendorNamespaces vendorNamespacesNewList;
        List purposeIdsNewList;
        List flexiblePurposeIdsNewList;
        List specialPurposeIdsNewList;
        List legIntPurposeIdsNewList;
        List featureIdsNewList;
        List specialFeatureIdsNewList;
        Long cookieMaxAgeSecondsNewList;
        Boolean usesNonCookieAccessNewList;
        String deviceStorageDisclosureUrlNewList;
        List essentialPurposeIdsNewList;

        // When a bit is set the matching argument is ignored, so callers can pass null for any
        // field they keep.
        if ((flags & 1) != 0) {
            vendorIdsNewList = vendor.vendorId;
        } else {
            vendorIdsNewList = vendorId;
        }
        if ((flags & 2) != 0) {
            iabIdNewList = vendor.iabId;
        } else {
            iabIdNewList = iabId;
        }
        if ((flags & 4) != 0) {
            nameNewList = vendor.name;
        } else {
            nameNewList = name;
        }
        if ((flags & 8) != 0) {
            policyUrlNewList = vendor.policyUrl;
        } else {
            policyUrlNewList = policyUrl;
        }
        if ((flags & 16) != 0) {
            namespaceNewList = vendor.namespace;
        } else {
            namespaceNewList = namespace;
        }
        if ((flags & 32) != 0) {
            vendorNamespacesNewList = vendor.namespaces;
        } else {
            vendorNamespacesNewList = namespaces;
        }
        if ((flags & 64) != 0) {
            purposeIdsNewList = vendor.purposeIds;
        } else {
            purposeIdsNewList = purposeIds;
        }
        if ((flags & 128) != 0) {
            flexiblePurposeIdsNewList = vendor.flexiblePurposeIds;
        } else {
            flexiblePurposeIdsNewList = flexiblePurposeIds;
        }
        if ((flags & 256) != 0) {
            specialPurposeIdsNewList = vendor.specialPurposeIds;
        } else {
            specialPurposeIdsNewList = specialPurposeIds;
        }
        if ((flags & 512) != 0) {
            legIntPurposeIdsNewList = vendor.legIntPurposeIds;
        } else {
            legIntPurposeIdsNewList = legIntPurposeIds;
        }
        if ((flags & 1024) != 0) {
            featureIdsNewList = vendor.featureIds;
        } else {
            featureIdsNewList = featureIds;
        }
        if ((flags & 2048) != 0) {
            specialFeatureIdsNewList = vendor.specialFeatureIds;
        } else {
            specialFeatureIdsNewList = specialFeatureIds;
        }
        if ((flags & 4096) != 0) {
            cookieMaxAgeSecondsNewList = vendor.cookieMaxAgeSeconds;
        } else {
            cookieMaxAgeSecondsNewList = cookieMaxAgeSeconds;
        }
        if ((flags & 8192) != 0) {
            usesNonCookieAccessNewList = vendor.usesNonCookieAccess;
        } else {
            usesNonCookieAccessNewList = usesNonCookieAccess;
        }
        if ((flags & 16384) != 0) {
            deviceStorageDisclosureUrlNewList = vendor.deviceStorageDisclosureUrl;
        } else {
            deviceStorageDisclosureUrlNewList = deviceStorageDisclosureUrl;
        }
        // Bits above 32768 match no field and have no effect.
        if ((flags & 32768) != 0) {
            essentialPurposeIdsNewList = vendor.essentialPurposeIds;
        } else {
            essentialPurposeIdsNewList = essentialPurposeIds;
        }

        // Always a new instance; vendor itself is not changed, though any lists kept from it are
        // shared.
        return new InternalVendor(vendorIdsNewList, iabIdNewList, nameNewList, policyUrlNewList, namespaceNewList, vendorNamespacesNewList, purposeIdsNewList, flexiblePurposeIdsNewList, specialPurposeIdsNewList, legIntPurposeIdsNewList, featureIdsNewList, specialFeatureIdsNewList, cookieMaxAgeSecondsNewList, usesNonCookieAccessNewList, deviceStorageDisclosureUrlNewList, essentialPurposeIdsNewList);
    }

    /**
     * Getters return the stored values as they are, so a field missing from the data comes back as
     * null.
     */
    public final Long getCookieMaxAgeSeconds() {
        return cookieMaxAgeSeconds;
    }

    public final String getDeviceStorageDisclosureUrl() {
        return deviceStorageDisclosureUrl;
    }

    public final List<String> getFeatureIds() {
        return featureIds;
    }

    public final List<String> getFlexiblePurposeIds() {
        return flexiblePurposeIds;
    }

    public final String getIabId() {
        return iabId;
    }

    public final String getVendorId() {
        return vendorId;
    }

    public final List<String> getLegIntPurposeIds() {
        return legIntPurposeIds;
    }

    public final String getName() {
        return name;
    }

    public final String getNamespace() {
        return namespace;
    }

    public final VendorNamespaces getNamespaces() {
        return namespaces;
    }

    public final String getPolicyUrl() {
        return policyUrl;
    }

    public final List<String> getPurposeIds() {
        // The stored list itself is returned, not a copy.
        return purposeIds;
    }

    public final List<String> getSpecialFeatureIds() {
        return specialFeatureIds;
    }

    public final List<String> getSpecialPurposeIds() {
        return specialPurposeIds;
    }

    public final Boolean getUsesNonCookieAccess() {
        return usesNonCookieAccess;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once, skipping the field checks.
        if (this == other) {
            return true;
        }
        // Also rejects null, since instanceof is false for null.
        if (!(other instanceof InternalVendor)) {
            return false;
        }
        InternalVendor vendor = (InternalVendor) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(vendorId, vendor.vendorId)) return false;
        if (!Intrinsics.areEqual(iabId, vendor.iabId)) return false;
        if (!Intrinsics.areEqual(name, vendor.name)) return false;
        if (!Intrinsics.areEqual(policyUrl, vendor.policyUrl)) return false;
        if (!Intrinsics.areEqual(namespace, vendor.namespace)) return false;
        if (!Intrinsics.areEqual(namespaces, vendor.namespaces)) return false;
        if (!Intrinsics.areEqual(purposeIds, vendor.purposeIds)) return false;
        if (!Intrinsics.areEqual(flexiblePurposeIds, vendor.flexiblePurposeIds)) return false;
        if (!Intrinsics.areEqual(specialPurposeIds, vendor.specialPurposeIds)) return false;
        if (!Intrinsics.areEqual(legIntPurposeIds, vendor.legIntPurposeIds)) return false;
        if (!Intrinsics.areEqual(featureIds, vendor.featureIds)) return false;
        if (!Intrinsics.areEqual(specialFeatureIds, vendor.specialFeatureIds)) return false;
        if (!Intrinsics.areEqual(cookieMaxAgeSeconds, vendor.cookieMaxAgeSeconds)) return false;
        if (!Intrinsics.areEqual(usesNonCookieAccess, vendor.usesNonCookieAccess)) return false;
        if (!Intrinsics.areEqual(deviceStorageDisclosureUrl, vendor.deviceStorageDisclosureUrl)) return false;
        // essentialPurposeIds is compared too, so two vendors with the same serialized fields
        // still differ if this transient list differs.
        return Intrinsics.areEqual(essentialPurposeIds, vendor.essentialPurposeIds);
    }

    @Override
    public int hashCode() {
        String str = this.vendorId;
        // Holds the hash of essentialPurposeIds, which stays 0 when that list is null.
        int result = 0;
        int hashBase = 31;
        // Each step adds a field's hash, 0 for null, to the running value and multiplies by 31, in
        // declaration order, so the same value placed in different fields gives a different
        // result.
        int i = (str == null ? 0 : str.hashCode()) * hashBase;
        String str1 = this.iabId;
        hashBase = 31;
        int i3 = (i + (str1 == null ? 0 : str1.hashCode())) * hashBase;
        String str2 = this.name;
        hashBase = 31;
        int i5 = (i3 + (str2 == null ? 0 : str2.hashCode())) * hashBase;
        String str3 = this.policyUrl;
        hashBase = 31;
        int i6 = (i5 + (str3 == null ? 0 : str3.hashCode())) * hashBase;
        String str4 = this.namespace;
        hashBase = 31;
        int i7 = (i6 + (str4 == null ? 0 : str4.hashCode())) * hashBase;
        VendorNamespaces vendorNamespaces = this.namespaces;
        hashBase = 31;
        int i8 = (i7 + (vendorNamespaces == null ? 0 : vendorNamespaces.hashCode())) * hashBase;
        List<String> list = this.purposeIds;
        hashBase = 31;
        int i9 = (i8 + (list == null ? 0 : list.hashCode())) * hashBase;
        List<String> list2 = this.flexiblePurposeIds;
        hashBase = 31;
        int i10 = (i9 + (list2 == null ? 0 : list2.hashCode())) * hashBase;
        List<String> list3 = this.specialPurposeIds;
        hashBase = 31;
        int i11 = (i10 + (list3 == null ? 0 : list3.hashCode())) * hashBase;
        List<String> list4 = this.legIntPurposeIds;
        hashBase = 31;
        int i12 = (i11 + (list4 == null ? 0 : list4.hashCode())) * hashBase;
        List<String> list5 = this.featureIds;
        hashBase = 31;
        int i2 = (i12 + (list5 == null ? 0 : list5.hashCode())) * hashBase;
        List<String> list6 = this.specialFeatureIds;
        hashBase = 31;
        int i13 = (i2 + (list6 == null ? 0 : list6.hashCode())) * hashBase;
        Long l = this.cookieMaxAgeSeconds;
        hashBase = 31;
        int i14 = (i13 + (l == null ? 0 : l.hashCode())) * hashBase;
        Boolean bool = this.usesNonCookieAccess;
        hashBase = 31;
        int i15 = (i14 + (bool == null ? 0 : bool.hashCode())) * hashBase;
        String str5 = this.deviceStorageDisclosureUrl;
        hashBase = 31;
        int i4 = (i15 + (str5 == null ? 0 : str5.hashCode())) * hashBase;
        List<String> list7 = this.essentialPurposeIds;
        // The last field is added without a multiply; for example, a vendor whose only non-null
        // field is essentialPurposeIds hashes to that list's hash, and an all-null vendor hashes
        // to 0.
        if (list7 != null) {
            result = list7.hashCode();
        }
        // Overflow wraps in int arithmetic, so equal vendors still get the same result.
        return i4 + result;
    }

    @Override
    public String toString() {
        // Labels mostly match field names, but vendorId prints as id= and policyUrl as
        // privacyPolicyUrl=.
        StringBuilder sb = StringUtils.newBuilderWith("InternalVendor(id=");
        // A null field prints as the text null.
        sb.append((Object) vendorId);
        sb.append(", iabId=");
        sb.append((Object) iabId);
        sb.append(", name=");
        sb.append((Object) name);
        sb.append(", privacyPolicyUrl=");
        sb.append((Object) policyUrl);
        sb.append(", namespace=");
        sb.append((Object) namespace);
        sb.append(", namespaces=");
        sb.append(namespaces);
        sb.append(", purposeIds=");
        sb.append(purposeIds);
        sb.append(", flexiblePurposeIds=");
        sb.append(flexiblePurposeIds);
        sb.append(", specialPurposeIds=");
        sb.append(specialPurposeIds);
        sb.append(", legIntPurposeIds=");
        sb.append(legIntPurposeIds);
        sb.append(", featureIds=");
        sb.append(featureIds);
        sb.append(", specialFeatureIds=");
        sb.append(specialFeatureIds);
        sb.append(", cookieMaxAgeSeconds=");
        sb.append(cookieMaxAgeSeconds);
        sb.append(", usesNonCookieAccess=");
        sb.append(usesNonCookieAccess);
        sb.append(", deviceStorageDisclosureUrl=");
        sb.append((Object) deviceStorageDisclosureUrl);
        sb.append(", essentialPurposeIds=");
        sb.append(essentialPurposeIds);
        sb.append(')');
        return sb.toString();
    }
}
