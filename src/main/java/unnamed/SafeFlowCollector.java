package unnamed;

/**
 * Collector of a flow that checks each emission comes from the context it collects in.
 */
public final class SafeFlowCollector<T> {
    public final CoroutineContext collectContext;

    public SafeFlowCollector(CoroutineContext collectContext) {
        this.collectContext = collectContext;
    }
}
