package unnamed;

/**
 * Applies TLS options to sockets of one SSLSocket class.
 */
public abstract class SocketAdapter {
    public final Class<?> sslSocketClass;

    public SocketAdapter(Class<?> sslSocketClass) {
        this.sslSocketClass = sslSocketClass;
    }
}
