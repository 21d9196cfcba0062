package unnamed;

/**
 * Function0 under its short name.
 */
public interface t80<R> extends Function0<R> {
}
