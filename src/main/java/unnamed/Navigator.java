package unnamed;

/**
 * The screen that navigation requests go to.
 */
public interface Navigator {
}
