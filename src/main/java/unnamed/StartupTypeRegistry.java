package unnamed;

/**
 * The cell-type registry of the startup menu.
 */
public class StartupTypeRegistry extends CellTypeHelper {
}
