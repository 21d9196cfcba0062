/*
 * Compares one element of an emission's coroutine context with the element under the same key in
 * the collector's context. It takes a running count and returns the next one. The Job key gets a
 * parent-chain check that rejects emissions from another coroutine.
 */
package unnamed;

public final class ThreadSafeFlowCheck extends Lambda implements Function2 {
    public final SafeFlowCollector<?> state;

    public ThreadSafeFlowCheck(SafeFlowCollector<?> collector) {
        super(2);
        this.state = collector;
    }

    @Override
    public Object invoke(Object num, Object obj) {
        int i = ((Number) num).intValue();
        CoroutineContext.Element element = (CoroutineContext.Element) obj;
        CoroutineContext.Key key = element.getKey();
        CoroutineContext.Element element2 = this.state.collectContext.get(key);
        // For the Job key, the emitting job is walked up through ScopedCoroutine parents. If S is
        // scoped with parent C, and C is the collector's job, the walk ends at C and the count
        // rises by one.
        if (key == Job.Key.d) {
            Job job = (Job) element2;
            Job job2 = (Job) element;
            // Walk up through scoped coroutines until the collecting job or a plain job is reached
            while (true) {
                if (job2 == null) {
                    job2 = null;
                    break;
                }
                if (job2 == job || !(job2 instanceof ScopedCoroutine)) {
                    break;
                }
                ParentHandle handle = ((ScopedCoroutine) job2).getParentHandle();
                // A scoped coroutine without a parent handle sets the result to null, and the next
                // pass ends the loop on it.
                if (handle == null) {
                    job2 = null;
                    continue;
                }
                job2 = handle.getParent();
            }
            if (job2 != job) {
                String s = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                        + job2 + ", expected child of " + job
                        + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'";
                throw new IllegalStateException(s.toString());
            } else if (job != null) {
                return i + 1;
            } else {
                return i;
            }
        } else if (element != element2) {
            // A mismatch returns Integer.MIN_VALUE, so the count stays far below any value that
            // matches alone can reach.
            return Integer.MIN_VALUE;
        } else {
            return i + 1;
        }
    }
}
