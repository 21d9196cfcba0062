package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Returns a new map each time {@link #createMap()} is called.
 */
public abstract class MapFactory<K, V> extends ParcelableMapSerializer {

    @Override
    public Map createMap() {
        // Each call returns a new mutable HashMap; no two calls share an instance.
        return new HashMap<>();
    }
}
