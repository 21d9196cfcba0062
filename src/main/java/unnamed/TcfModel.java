package unnamed;

import io.didomi.sdk.Vendor;
import io.didomi.sdk.models.Feature;
import io.didomi.sdk.models.SpecialPurpose;

import java.util.Map;

/**
 * Read view of a TCF vendor list: versions, purpose count, and maps of special purposes, features
 * and vendors. Only the GVL version can be set.
 */
public interface TcfModel {
   int getVersion();

   int getTcfPolicyVersion();

   String getLastUpdated();

   int getPurposeCount();

   Map<String, SpecialPurpose> getSpecialPurposes();

   Map<String, Feature> getFeatures();

   Map<String, Vendor> getVendors();

   void setGvlVersion(int version);
}
