package unnamed;

/**
 * The params of an outcome event that the push SDK's outcome dispatcher handles.
 */
public class Request2 {
}
