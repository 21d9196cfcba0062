package unnamed;

import android.os.SystemClock;

import com.dalvavel.android.sdk.http.volley.HttpRequestQueue;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Sends each added request on a worker thread through the NetworkCall, reads the whole body,
 * lets the request parse it and hands the result (or the error) to the delivery. A status
 * outside 2xx is an error that carries the response.
 */
public class RequestQueue implements HttpRequestQueue {
    private final NetworkCall network;
    private final ResponseDelivery delivery;
    private final ByteArrayPool pool = new ByteArrayPool(4096);
    private final Executor worker = Executors.newSingleThreadExecutor();

    public RequestQueue(NetworkCall network, ResponseDelivery delivery) {
        this.network = network;
        this.delivery = delivery;
    }

    @Override
    public <T> void add(final Request<T> request) {
        request.addMarker("add-to-queue");
        worker.execute(() -> perform(request));
    }

    private void perform(Request<?> request) {
        if (request.isCanceled()) {
            request.finish("network-discard-cancelled");
            return;
        }
        long start = SystemClock.elapsedRealtime();
        Response<?> response;
        try {
            NetworkResponse raw = network.execute(request, Collections.emptyMap());
            byte[] data = raw.body == null ? new byte[0] : HttpHelper.readStream(raw.body, raw.contentLength, pool);
            long elapsed = SystemClock.elapsedRealtime() - start;
            HttpHelper.logResponse(elapsed, request, data, raw.statusCode);
            NetworkResponse networkResponse = new NetworkResponse(raw.statusCode, data, false, elapsed, raw.headers);
            response = raw.statusCode < 200 || raw.statusCode > 299
                    ? new Response<>(new VolleyError(networkResponse))
                    : request.parseNetworkResponse(networkResponse);
        } catch (IOException | VolleyError e) {
            response = new Response<>(e instanceof VolleyError ? (VolleyError) e : new VolleyError(e));
        }
        delivery.postResponse(request, response);
    }
}
