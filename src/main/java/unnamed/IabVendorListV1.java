package unnamed;

import io.didomi.sdk.Vendor;
import io.didomi.sdk.models.Feature;
import io.didomi.sdk.models.SpecialPurpose;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;

/**
 * The IAB vendor list of TCF v1 (JSON keys as the field names; its vendors are a list). The
 * vendors become a map by id on first use; v1 has no special purposes, and its features are not
 * read.
 */
public final class IabVendorListV1 implements TcfModel {
    private final Integer vendorListVersion = null;
    private final String lastUpdated = null;
    private final List<InternalVendor> vendors = null;
    /** The highest vendor id, set by ConfigurationLoader through setMaxVendorId. */
    public transient int maxVendorId;
    public final transient Lazy vendorsLazy = ClassUtils.lazy(new VendorMapProvider(this));

    public static List<InternalVendor> getInternalVendors(IabVendorListV1 list) {
        return list.vendors;
    }

    @Override
    public int getVersion() {
        return vendorListVersion == null ? 0 : vendorListVersion;
    }

    @Override
    public int getTcfPolicyVersion() {
        return 1;
    }

    @Override
    public String getLastUpdated() {
        return lastUpdated;
    }

    @Override
    public int getMaxVendorId() {
        return maxVendorId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, SpecialPurpose> getSpecialPurposes() {
        return EmptyMap.INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Feature> getFeatures() {
        return EmptyMap.INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Vendor> getVendors() {
        return (Map<String, Vendor>) vendorsLazy.getValue();
    }

    @Override
    public void setMaxVendorId(int maxVendorId) {
        this.maxVendorId = maxVendorId;
    }
}
