// Stand-in for the consent SDK's sync model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.user.sync.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The ids of purposes or vendors a user enabled and disabled, as a sync sends and receives them. */
public class SyncStatus {
    public List<String> enabled;
    public List<String> disabled;

    public SyncStatus(Collection<String> enabled, Collection<String> disabled) {
        this.enabled = new ArrayList<>(enabled);
        this.disabled = new ArrayList<>(disabled);
    }
}
