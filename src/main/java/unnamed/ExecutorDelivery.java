/*
 * Delivers network results to requests on the thread of the given Handler. postResponse marks the
 * request as delivered on the calling thread, then hands a DeliveryRunnable to an executor that
 * posts it to the handler. That runnable passes either the result or the error to the request, and
 * then finishes the request unless the response is intermediate.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public class ExecutorDelivery implements ResponseDelivery {
    public final Executor executor;

    /**
     * Runs on the handler thread. A request canceled before it runs is finished without any
     * callback.
     */
    public static class DeliveryRunnable implements Runnable {
        public final Request request;
        public final Response response;
        public final Runnable r;

        public DeliveryRunnable(Request request, Response response, Runnable runnable) {
            this.request = request;
            this.response = response;
            this.r = runnable;
        }

        @Override
        public void run() {
            if (this.request.isCanceled()) {
                this.request.finish("canceled-at-delivery");
                return;
            }
            Response response = this.response;
            VolleyError error = response.error;
            // A non-null error means failure, so a request gets either its result or its error,
            // never both.
            if (error == null) {
                this.request.deliverResponse(response.result);
            } else {
                this.request.deliverError(error);
            }
            // An intermediate response leaves the request open for a later final delivery. Any
            // other response finishes it with "done".
            if (this.response.intermediate) {
                this.request.addMarker("intermediate-response");
            } else {
                this.request.finish("done");
            }
            Runnable r = this.r;
            if (r != null) {
                r.run();
            }
        }
    }

    /**
     * Every delivery is posted to the handler's thread, whatever thread called postResponse.
     */
    public ExecutorDelivery(final Handler handler) {
        this.executor = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                handler.post(runnable);
            }
        };
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response) {
        // The request is marked as delivered before the runnable is queued. The follow-up runnable
        // is null, so nothing runs after delivery.
        request.markDelivered();
        request.addMarker("post-response");
        this.executor.execute(new DeliveryRunnable(request, response, null));
    }
}
