package unnamed;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Behavior comes from SocketAdapter, built for the given SSLSocket subclass.
 */
public final class SslSocketAdapter extends SocketAdapter {
    /**
     * Single shared companion; it holds no state.
     */
    public static final SslSocketAdapter.Companion Companion = new SslSocketAdapter.Companion(null);

    /**
     * Create a new socket adapter for the given sslSocketClass.
     *
     * @param sslSocketClass a subclass of {@link SSLSocket}.
     * @param sslSocketFactoryClass a subclass of {@link SSLSocketFactory}.
     * @param paramClass the class of a parameter.
     */
    public SslSocketAdapter(Class<? super SSLSocket> sslSocketClass,
            Class<? super SSLSocketFactory> sslSocketFactoryClass,
            Class<?> paramClass) {
        super(sslSocketClass);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
