package unnamed;

import java.util.Map;

/**
 * Provides the read-only map of providers that it was built with. The second constructor argument
 * is unused.
 */
public final class MapProviderFactory<K, V> extends ProviderMap<K, V, Provider<V>> {
    public MapProviderFactory(Map<K, Provider<V>> map, Object unused) {
        super(map);
    }

    @Override
    public Map<K, Provider<V>> get() {
        return providers;
    }
}
