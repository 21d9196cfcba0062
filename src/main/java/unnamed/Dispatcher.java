package unnamed;

/**
 * The outcome dispatcher's tracker of what influenced an outcome.
 */
public class Dispatcher {
}
