package unnamed;

import io.didomi.sdk.Vendor;
import io.didomi.sdk.models.Feature;
import io.didomi.sdk.models.SpecialPurpose;

import java.util.Map;

/**
 * Read view of a TCF vendor list: versions, the highest vendor id, and maps of special purposes,
 * features and vendors. Only the highest vendor id can be set.
 */
public interface TcfModel {
   int getVersion();

   int getTcfPolicyVersion();

   String getLastUpdated();

   int getMaxVendorId();

   Map<String, SpecialPurpose> getSpecialPurposes();

   Map<String, Feature> getFeatures();

   Map<String, Vendor> getVendors();

   void setMaxVendorId(int maxVendorId);
}
