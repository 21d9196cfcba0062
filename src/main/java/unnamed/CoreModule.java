package unnamed;

/**
 * Module of the consent SDK's core objects.
 */
public final class CoreModule {}
