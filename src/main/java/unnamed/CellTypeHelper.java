package unnamed;

/**
 * Base of the cell-type registry handed to the startup deserializer.
 */
public class CellTypeHelper {
}
