/*
 * Writes a Map to a Parcel as a size followed by alternating keys and values, and reads it back
 * into a map the subclass creates. Subclasses supply the per-key and per-value encoding and the
 * map type, and must read in the same order they write, because the parcel is consumed
 * sequentially.
 */
package unnamed;

import android.os.Parcel;

import java.util.Map;

/**
 * A serializer that writes a {@link java.util.Map} by iterating over its entries and delegating
 * to a key and value serializer.
 *
 */

public abstract class ParcelableMapSerializer<K, V, M extends Map<K, V>> implements ParcelSerializer {
    @Override
    public void write(Object value, Parcel dest) {
        @SuppressWarnings("unchecked")
        Map<K, V> map = (Map<K, V>) value;
        // A size of -1 marks a null map, which keeps null distinct from an empty map written as 0.
        if (map == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(map.size());
            // For each entry the key is written before its value; entry order is whatever the
            // map's entrySet iteration gives.
            for (Map.Entry<K, V> entry : map.entrySet()) {
                writeKey(entry.getKey(), dest);
                writeValue(entry.getValue(), dest);
            }
        }
    }

    @Override
    public Object read(Parcel source) {
        final int size = source.readInt();
        // Only the -1 marker yields null; a size of 0 still produces a fresh empty map from
        // createMap.
        if (size == -1) {
            return null;
        }
        final M map = createMap();
        for (int i = 0; i < size; i++) {
            // Java evaluates readKey before readValue here, matching the write order. If two keys
            // read back equal, put keeps the later value, so the map can end up with fewer than
            // size entries.
            map.put(readKey(source), readValue(source));
        }
        return map;
    }

    public abstract void writeKey(K key, Parcel dest);

    public abstract void writeValue(V value, Parcel dest);

    public abstract M createMap();

    public abstract K readKey(Parcel source);

    public abstract V readValue(Parcel source);
}
