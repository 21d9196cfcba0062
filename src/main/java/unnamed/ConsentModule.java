package unnamed;

/**
 * Module of the consent SDK's consent state.
 */
public final class ConsentModule {}
