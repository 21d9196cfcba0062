/*
 * Reports a failed Retrofit call to its callback from inside a Runnable, so the report can be
 * handed to an executor and run there.
 */
package unnamed;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;

public final class CallbackFailureRunnable implements Runnable {
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 executorCallback;
    public final Callback callback;
    public final Throwable throwable;

    public CallbackFailureRunnable(DefaultCallAdapterFactory$ExecutorCallbackCall$1 executorCallback, Callback callback, Throwable th) {
        this.executorCallback = executorCallback;
        this.callback = callback;
        this.throwable = th;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // this$0 is the outer call object of the executor callback, and it is passed as the failed
        // call along with the stored throwable.
        this.callback.onFailure(this.executorCallback.this$0, this.throwable);
    }
}
