package unnamed;

/**
 * The activity the view model talks back to.
 */
public interface ActivityCallbacks extends Navigator {
}
