package unnamed;

/**
 * Module of the consent SDK's network objects.
 */
public final class NetworkModule {}
