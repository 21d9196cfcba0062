package unnamed;

/**
 * Module of the consent SDK's screens.
 */
public final class UiModule {}
