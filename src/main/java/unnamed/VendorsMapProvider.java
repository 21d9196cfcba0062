/*
 * A no-argument callback that converts the vendor list's internal vendors into vendor models,
 * keeping every key and the source order.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class VendorsMapProvider extends Lambda implements Callback2 {
    public final IabConfigurationTcfV2 vendorList;

    public VendorsMapProvider(IabConfigurationTcfV2 iabVendorListV2) {
        super(0);
        this.vendorList = iabVendorListV2;
    }

    @Override
    public Object invoke() {
        Map map = IabConfigurationTcfV2.accessInternalVendors(this.vendorList);
        // A missing internal map yields the shared empty map rather than a new one.
        if (map == null) {
            return EmptyMap.INSTANCE;
        }
        // Pre-sized to the source's entry count; the insertion order follows the source's
        // iteration order.
        LinkedHashMap linkedHashMap = ClassUtils.newLinkedHashMapWithExpectedSize(map.size());
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            Object vendorModel = ClassUtils.toVendor((InternalVendor) entry.getValue());
            linkedHashMap.put(key, vendorModel);
        }
        return linkedHashMap;
    }
}
