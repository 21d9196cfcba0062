package unnamed;

/**
 * Module of the consent SDK's stored state.
 */
public final class StorageModule {}
