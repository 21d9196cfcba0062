/*
 * Base for the main-thread coroutine dispatcher. Its toString gives "Dispatchers.Main" or
 * "Dispatchers.Main.immediate" when this is the registered main dispatcher or that dispatcher's
 * immediate variant, and otherwise the class name plus a hex address.
 */
package unnamed;

public abstract class MainDispatcher extends CoroutineDispatcher {
    public abstract MainDispatcher getImmediate();

    public final String describe() {
        // read only for its class initialization
        CoroutineDispatcher dispatcher = DispatcherRegistry.dispatcher;
        MainDispatcher mainDispatcher = MainHolder.dispatcher;
        if (this == mainDispatcher) return "Dispatchers.Main";
        MainDispatcher mainDispatcher2 = null;
        try {
            // The immediate variant may be unsupported; in that case no immediate name can match.
            mainDispatcher2 = mainDispatcher.getImmediate();
        } catch (UnsupportedOperationException ignored) {
        }
        if (this == mainDispatcher2) return "Dispatchers.Main.immediate";
        return null;
    }

    @Override
    public String toString() {
        String describe = describe();
        if (describe != null) {
            return describe;
        }
        return getClass().getSimpleName() + "@" + ClassUtils.hexAddress(this);
    }
}
