package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sits in front of every backend request of the session.
 */
public class HeaderInterceptor implements Interceptor {

    public final AuthSession session;

    public HeaderInterceptor(final AuthSession session) {
        this.session = session;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
