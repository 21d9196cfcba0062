package unnamed;

/**
 * A read-only list whose size comes from getSize().
 */
public abstract class AbstractList<E> extends java.util.AbstractList<E> {
    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
