package unnamed;

import java.util.Collection;

/**
 * Base of the parcel converters of a collection type; a subclass makes the empty collection that
 * read items go into.
 */
public abstract class CollectionParceler {
    public abstract Collection createCollection();
}
