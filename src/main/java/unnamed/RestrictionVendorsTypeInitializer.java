package unnamed;

import unnamed.AppConfiguration.App.Vendors.IabVendors.PublisherRestriction.RestrictionVendors;
import unnamed.AppConfiguration.App.Vendors.IabVendors.PublisherRestriction.RestrictionVendors.VendorsType;

/**
 * The vendors type of a publisher restriction, from its JSON string ("all", "list"); any other
 * string is UNKNOWN.
 */
public final class RestrictionVendorsTypeInitializer extends Lambda implements Function0 {
    public final RestrictionVendors vendors;

    public RestrictionVendorsTypeInitializer(RestrictionVendors vendors) {
        super(0);
        this.vendors = vendors;
    }

    @Override
    public Object invoke() {
        String type = RestrictionVendors.getTypeAsString(vendors);
        for (VendorsType vendorsType : VendorsType.values()) {
            if (vendorsType.value.equals(type)) {
                return vendorsType;
            }
        }
        return VendorsType.UNKNOWN;
    }
}
