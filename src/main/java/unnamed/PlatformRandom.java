package unnamed;

import java.util.Random;

/**
 * The random source a platform supplies.
 */
public abstract class PlatformRandom {
    public abstract int nextInt(int from, int until);

    public abstract Random getRandom();
}
