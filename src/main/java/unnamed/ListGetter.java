/*
 * Zero-argument function that returns the owner's list from SdkConfigurationV2.readList, or
 * EmptyItemList.INSTANCE when that read gives null, so it never returns null.
 */
package unnamed;

import java.util.List;

public final class ListGetter extends Lambda implements Function0 {
    public final SdkConfigurationV2 owner;

    public ListGetter(SdkConfigurationV2 sdkConfigurationV2) {
        super(0);
        this.owner = sdkConfigurationV2;
    }

    @Override
    public Object invoke() {
        List list = SdkConfigurationV2.readList(this.owner);
        return list == null ? EmptyItemList.INSTANCE : list;
    }
}
