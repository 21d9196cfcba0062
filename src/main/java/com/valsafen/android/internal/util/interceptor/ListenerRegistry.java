package com.valsafen.android.internal.util.interceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The web view's request interceptors, asked in the order they were registered; the first answer
 * wins. The web view asks on its own thread.
 */
public class ListenerRegistry {

    private final List<RequestInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public void register(RequestInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    /**
     * Null when no interceptor answers, so the web view loads the request itself.
     */
    public RequestInterceptor.Response2 shouldInterceptRequest(RequestInterceptor.Request2 request) {
        for (RequestInterceptor interceptor : interceptors) {
            RequestInterceptor.Response2 response = interceptor.shouldInterceptRequest(request);
            if (response != null) {
                return response;
            }
        }
        return null;
    }
}
