package unnamed;

/**
 * Holder of the route handler type: a handler is a {@link DeepLinkRouter.RouteCallback}.
 */
public final class UriRouter {
    public interface Handler extends DeepLinkRouter.RouteCallback {
    }

    private UriRouter() {
    }
}
