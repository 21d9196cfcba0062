package unnamed;

/**
 * Makes a component from the dependencies its container holds.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
