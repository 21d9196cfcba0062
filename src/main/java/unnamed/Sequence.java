/*
 * Gives its elements of type T through an iterator.
 */
package unnamed;

import java.util.Iterator;

public interface Sequence<T> {
    Iterator<T> iterator();
}
