package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class VendorsMapProvider extends Lambda implements Callback2 {
    public final IabVendorListV2 vendorList;

    public VendorsMapProvider(IabVendorListV2 iabVendorListV2) {
        super(0);
        this.vendorList = iabVendorListV2;
    }

    /**
     * A null vendor map gives an empty map. Otherwise keys are kept, each vendor becomes a vendor
     * model, and source order is preserved.
     */
    @Override
    public Object invoke() {
        Map map = IabVendorListV2.access$getVendors$p(this.vendorList);
        if (map == null) {
            return EmptyMap.INSTANCE;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(CollectionUtils.mapCapacity(map.size()));
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            Object vendorModel = CollectionUtils.toVendorModel((InternalVendor) entry.getValue());
            linkedHashMap.put(key, vendorModel);
        }
        return linkedHashMap;
    }
}
