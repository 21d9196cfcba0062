package unnamed;

/**
 * Thrown while a request's headers or body are made, when its credentials can't be had.
 */
public class AuthFailureError extends VolleyError {
}
