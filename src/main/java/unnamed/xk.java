package unnamed;

/**
 * A receive receipt sent to the push service.
 */
public class xk {
}
