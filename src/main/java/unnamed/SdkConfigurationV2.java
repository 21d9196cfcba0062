package unnamed;

import io.didomi.sdk.Purpose;

import java.util.List;

import kotlin.Lazy;

/**
 * The consent SDK's configuration as read under TCF v2; its purpose list is read once.
 */
public final class SdkConfigurationV2 extends SdkConfiguration {
    public final transient Lazy purposesLazy = ClassUtils.lazy(new ListGetter(this));

    /** The purposes as read, null when the file has none. */
    public static List<Purpose> readList(SdkConfigurationV2 configuration) {
        return configuration.purposes;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Purpose> getPurposes() {
        return (List<Purpose>) purposesLazy.getValue();
    }
}
