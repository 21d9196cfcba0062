/*
 * Base class holding a map from keys to providers behind a read-only view; changes made later to
 * the passed map still show through it.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public abstract class ProviderMap<K, V, V2> implements Provider {

    public final Map<K, Provider<V>> providers;

    public ProviderMap(Map<K, Provider<V>> map) {
        this.providers = Collections.unmodifiableMap(map);
    }
}
