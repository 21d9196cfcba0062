/*
 * Orders vendors by name, ignoring case, through one shared INSTANCE; a vendor with a null name
 * makes compare throw.
 */
package unnamed;

import io.didomi.sdk.Vendor;

import java.util.Comparator;

/**
 * Orders vendors by name, ignoring case.
 */
public final class VendorNameComparator implements Comparator<Vendor> {
    public static final VendorNameComparator INSTANCE = new VendorNameComparator();

    @Override
    public int compare(Vendor first, Vendor second) {
        return first.getName().compareToIgnoreCase(second.getName());
    }
}
