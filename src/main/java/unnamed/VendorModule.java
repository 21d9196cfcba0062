package unnamed;

/**
 * Module of the consent SDK's vendors and purposes.
 */
public final class VendorModule {}
