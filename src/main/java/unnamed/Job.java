package unnamed;

/**
 * A cancellable piece of work in a coroutine context, found there under Key.d.
 */
public interface Job extends CoroutineContext.Element {
    final class Key implements CoroutineContext.Key<Job> {
        public static final Key d = new Key();

        private Key() {
        }
    }
}
