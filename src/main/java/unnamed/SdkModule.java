package unnamed;

/**
 * Module of the consent SDK's connectivity helper and remote file cache.
 */
public final class SdkModule {}
