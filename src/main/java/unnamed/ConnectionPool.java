package unnamed;

/**
 * The outcome dispatcher's store of outcome events.
 */
public class ConnectionPool {
}
