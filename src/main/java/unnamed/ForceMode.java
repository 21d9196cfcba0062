package unnamed;

/**
 * A value of this type picks at most one forced shape.
 */
public enum ForceMode {
    /**
     * No forced mode
     */
    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE
}
