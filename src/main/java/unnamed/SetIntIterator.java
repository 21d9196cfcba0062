package unnamed;

import com.iabtcf.utils.IntIterator;

import java.util.Iterator;
import java.util.Set;

/**
 * The iabtcf IntIterator over a set of ints, in the set's order (IntSetIterable's iterator).
 */
public final class SetIntIterator implements IntIterator {
    private final Iterator<Integer> values;

    public SetIntIterator(Set<Integer> values) {
        this.values = values.iterator();
    }

    @Override
    public boolean hasNext() {
        return values.hasNext();
    }

    @Override
    public int nextInt() {
        return values.next();
    }
}
