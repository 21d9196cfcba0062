/*
 * Builds a map from vendor id to converted Vendor out of the source's internal vendors, returning
 * an empty map when the source has no vendor list.
 */
package unnamed;

import io.didomi.sdk.Vendor;

import java.util.ArrayList;
import java.util.Map;

public final class VendorMapProvider extends Lambda implements Function0 {
   public final IabVendorListV1 source;

   public VendorMapProvider(IabVendorListV1 source) {
      super(0);
      this.source = source;
   }

   @Override
   public Object invoke() {
      Iterable vendors = IabVendorListV1.getInternalVendors(this.source);
      Map map;
      if (vendors == null) {
         map = null;
      } else {
         // keep only vendors that carry a non-blank id
         ArrayList withId = new ArrayList<>();
         for (Object vendor : vendors) {
            String vendorId = ((InternalVendor)vendor).getVendorId();
            // Null ids, empty ids and ids made only of blanks, such as " ", are all dropped.
            if (vendorId != null && !StringUtils.isBlank(vendorId)) {
               withId.add(vendor);
            }
         }

         ArrayList entries = new ArrayList<>(ClassUtils.collectionSize(withId, 10));
         for (InternalVendor vendor : (ArrayList<InternalVendor>)withId) {
            String vendorId = vendor.getVendorId();
            if (vendorId == null) {
               vendorId = "";
            }

            Vendor converted = ClassUtils.toVendor(vendor);
            entries.add(new Pair(vendorId, converted));
         }

         // Vendors sharing an id are left to CollectionHelpers.toMap's rule for repeated keys.
         map = CollectionHelpers.toMap(entries);
      }

      // A missing vendor list yields EmptyMap.INSTANCE rather than null.
      return map == null ? EmptyMap.INSTANCE : map;
   }
}
