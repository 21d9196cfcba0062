/*
 * Holds deserialized configuration data (version, update time, features, vendors, special
 * purposes) and exposes it through the TcfModel interface with a fixed policy version of 2. Raw
 * values sit in the private annotated fields. Version, features, vendors and special purposes are
 * served through kotlin Lazy wrappers built from provider objects that receive this instance, and
 * the static access methods give outside code read access to the private fields. Equality, hashing
 * and toString cover only the six annotated fields, not the stored vendor id value or the fixed
 * policy version.
 */
package unnamed;

import io.didomi.sdk.Vendor;
import io.didomi.sdk.models.Feature;
import io.didomi.sdk.models.SpecialPurpose;

import java.util.Map;

import kotlin.Lazy;

public final class IabConfigurationTcfV2 implements TcfModel {
    /** The highest vendor id, set by ConfigurationLoader through setMaxVendorId. */
    public int tcfVersion;

    /**
     * Each annotated field starts as null and takes its value from the serialized key named in its
     * annotation.
     */
    @SerializedName("vendorListVersion")
    private final Integer internalVersion = null;

    @SerializedName("lastUpdated")
    private final String lastUpdated = null;

    @SerializedName("features")
    private final Map<String, Feature> internalFeatures = null;

    @SerializedName("vendors")
    private final Map<String, InternalVendor> internalVendors = null;

    @SerializedName("specialPurposes")
    private final Map<String, SpecialPurpose> internalSpecialPurposes = null;

    @SerializedName("tcfPolicyVersion")
    private final Integer internalTcfPolicyVersion = null;
    /**
     * A kotlin Lazy computes its value on the first getValue call and returns that same value
     * afterwards, so the getters below reuse one result per instance.
     */
    public final Lazy versionLazy = ClassUtils.lazy(new VersionProvider(this));
    public final Lazy featuresLazy = ClassUtils.lazy(new FeaturesProvider(this));
    public final Lazy vendorsLazy = ClassUtils.lazy(new VendorsMapProvider(this));
    public final Lazy specialPurposesLazy = ClassUtils.lazy(new SpecialPurposesProvider(this));
    /**
     * Set to 2 by the constructor and returned by getTcfPolicyVersion; that getter does not report
     * the deserialized internalTcfPolicyVersion.
     */
    public final transient int policyVersion;

    public IabConfigurationTcfV2() {
        policyVersion = 2;
        ClassUtils.lazy(new InitialValueProvider(this));
    }

    /**
     * Returns the raw field, which stays null when it was never filled.
     */
    public static final Map accessInternalFeatures(IabConfigurationTcfV2 configuration) {
        return configuration.internalFeatures;
    }

    public static final Map accessInternalSpecialPurposes(IabConfigurationTcfV2 configuration) {
        return configuration.internalSpecialPurposes;
    }

    public static final Map accessInternalVendors(IabConfigurationTcfV2 configuration) {
        return configuration.internalVendors;
    }

    public static final Integer accessInternalVersion(IabConfigurationTcfV2 configuration) {
        return configuration.internalVersion;
    }

    @Override
    public void setMaxVendorId(int maxVendorId) {
        this.tcfVersion = maxVendorId;
    }

    @Override
    public Map<String, Vendor> getVendors() {
        // Returns the map built by VendorsMapProvider on first access, cast without a check to the
        // declared type.
        return (Map) this.vendorsLazy.getValue();
    }

    @Override
    public Map<String, SpecialPurpose> getSpecialPurposes() {
        return (Map) this.specialPurposesLazy.getValue();
    }

    @Override
    public int getMaxVendorId() {
        // Returns whatever setMaxVendorId last stored; the field holds its default 0 until then.
        return this.tcfVersion;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IabConfigurationTcfV2)) {
            return false;
        }
        IabConfigurationTcfV2 iabConfigurationTcfV2 = (IabConfigurationTcfV2) obj;
        // Fields are compared with Intrinsics.areEqual, so two nulls count as equal. tcfVersion,
        // policyVersion and the lazies are ignored.
        if (!Intrinsics.areEqual(this.internalVersion, iabConfigurationTcfV2.internalVersion) || !Intrinsics.areEqual(this.lastUpdated, iabConfigurationTcfV2.lastUpdated) || !Intrinsics.areEqual(this.internalFeatures, iabConfigurationTcfV2.internalFeatures) || !Intrinsics.areEqual(this.internalVendors, iabConfigurationTcfV2.internalVendors) || !Intrinsics.areEqual(this.internalSpecialPurposes, iabConfigurationTcfV2.internalSpecialPurposes) || !Intrinsics.areEqual(this.internalTcfPolicyVersion, iabConfigurationTcfV2.internalTcfPolicyVersion)) {
            return false;
        }
        return true;
    }

    @Override
    public String getLastUpdated() {
        return this.lastUpdated;
    }

    @Override
    public int getTcfPolicyVersion() {
        return this.policyVersion;
    }

    @Override
    public int getVersion() {
        // Unboxes the Number that VersionProvider produced on first access.
        return ((Number) this.versionLazy.getValue()).intValue();
    }

    @Override
    public int hashCode() {
        Integer num = this.internalVersion;
        // Uses a 31-multiplier chain with 0 for nulls. An instance with all six fields null hashes
        // to 0, and one with only internalVersion = 1 hashes to 1 * 31^5 = 28629151.
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        String str = this.lastUpdated;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Map<String, Feature> map = this.internalFeatures;
        int hashCode3 = (hashCode2 + (map == null ? 0 : map.hashCode())) * 31;
        Map<String, InternalVendor> map2 = this.internalVendors;
        int hashCode4 = (hashCode3 + (map2 == null ? 0 : map2.hashCode())) * 31;
        Map<String, SpecialPurpose> map3 = this.internalSpecialPurposes;
        int hashCode5 = (hashCode4 + (map3 == null ? 0 : map3.hashCode())) * 31;
        Integer num2 = this.internalTcfPolicyVersion;
        return hashCode5 + (num2 != null ? num2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringUtils.newBuilderWith("IABConfigurationTCFV2(internalVersion=").append(this.internalVersion)
                .append(", lastUpdated=").append((Object) this.lastUpdated)
                .append(", internalFeatures=").append(this.internalFeatures)
                .append(", internalVendors=").append(this.internalVendors)
                .append(", internalSpecialPurposes=").append(this.internalSpecialPurposes)
                .append(", internalTcfPolicyVersion=").append(this.internalTcfPolicyVersion)
                .append(')').toString();
    }

    @Override
    public Map<String, Feature> getFeatures() {
        return (Map) this.featuresLazy.getValue();
    }
}
