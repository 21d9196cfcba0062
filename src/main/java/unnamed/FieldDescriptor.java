package unnamed;

/**
 * Describes a field that a value encoder writes.
 */
public final class FieldDescriptor {
}
