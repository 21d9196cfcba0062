package unnamed;

/**
 * A request whose answer is of type T.
 */
public class Request2<T> {
}
