package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Collection helpers under their short names: S (to a set), Q (to a mutable map), w (a map of
 * pairs), k (the first item), G (sorted with a comparator), u (a list of the items).
 */
public final class j70 {
    private j70() {
    }

    /** The items as a set, in their order. */
    public static <T> Set<T> S(Iterable<? extends T> items) {
        Set<T> set = new LinkedHashSet<>();
        for (T item : items) {
            set.add(item);
        }
        return set;
    }

    /** A mutable copy of the map, in its order. */
    public static <K, V> Map<K, V> Q(Map<? extends K, ? extends V> map) {
        return new LinkedHashMap<>(map);
    }

    /** A map of the pairs in their order; of pairs with the same key, the last wins. */
    @SafeVarargs
    public static <K, V> Map<K, V> w(Pair<K, V>... pairs) {
        return CollectionHelpers.toMap(Arrays.asList(pairs));
    }

    /** The first item; NoSuchElementException when there is none. */
    public static <T> T k(Iterable<T> items) {
        Iterator<T> iterator = items.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return iterator.next();
    }

    /** A new list of the items, sorted with the comparator. */
    public static <T> List<T> G(Iterable<? extends T> items, Comparator<? super T> comparator) {
        List<T> list = ClassUtils.toList(items);
        list.sort(comparator);
        return list;
    }

    /** A list of the items, in their order. */
    public static <T> List<T> u(T[] items) {
        return Arrays.asList(items);
    }
}
