/*
 * Random source that draws from the calling thread's ThreadLocalRandom; nextInt returns a value
 * from i2 inclusive to i3 exclusive and throws unless i2 is less than i3.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends PlatformRandom {
    @Override
    public int nextInt(int i2, int i3) {
        return ThreadLocalRandom.current().nextInt(i2, i3);
    }

    @Override
    public Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        NullChecks.checkExpression(current, "ThreadLocalRandom.current()");
        return current;
    }
}
