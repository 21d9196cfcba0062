/*
 * Each get asks sessionProvider for the current session and wraps it in a new HeaderInterceptor.
 */
package unnamed;

public final class HeaderInterceptorProvider implements Provider {
    public final Provider<AuthSession> sessionProvider;

    public HeaderInterceptorProvider(final Provider<AuthSession> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        return new HeaderInterceptor(sessionProvider.get());
    }
}
