/*
 * Process-wide atomic flag recording whether initialization has happened; it starts false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InitializationFlag {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
