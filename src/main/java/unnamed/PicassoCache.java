package unnamed;

/**
 * A cache the image loader downloads through.
 */
public interface PicassoCache {
}
