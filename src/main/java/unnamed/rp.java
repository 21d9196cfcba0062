package unnamed;

/**
 * What an image request loads (its source and size).
 */
public final class rp {
}
