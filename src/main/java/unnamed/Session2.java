package unnamed;

/**
 * The push service's API client of a session: outcome measures are sent through it.
 */
public class Session2 extends ApiClient {
}
