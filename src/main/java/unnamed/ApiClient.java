package unnamed;

/**
 * A client of the push service's API.
 */
public class ApiClient {
}
