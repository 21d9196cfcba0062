/*
 * Makes createCollection hand the CollectionParceler base a new HashSet on each call.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;

public abstract class AbstractHashSetSource<T> extends CollectionParceler {
    @Override
    public Collection createCollection() {
        return new HashSet();
    }
}
