package unnamed;

/**
 * View representation of an item.
 *
 * @param <T> The item type
 */
public interface ItemView<T> {

    /**
     * Binds the model
     */
    void bind(T t);

    /**
     * Binds the model along with a flag
     */
    void bindWithFlag(T t, boolean z);

    /**
     * Takes no model argument, unlike the two bind methods.
     */
    void clear();

    /**
     * Sets the view enabled or disabled
     */
    void setEnabled(boolean z);
}
