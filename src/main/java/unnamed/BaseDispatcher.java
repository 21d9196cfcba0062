/*
 * Base for dispatchers that keep a ConnectionPool, a Dispatcher and an ApiRequest from
 * construction; each subclass decides how handle treats a path, event id, args and callback.
 */
package unnamed;

/**
 * 分发器基类；
 */
public abstract class BaseDispatcher {
    
    public final ConnectionPool primary;
    public final Dispatcher secondary;
    public final ApiRequest tertiary;
    
    public BaseDispatcher(ConnectionPool primary, Dispatcher secondary, ApiRequest tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
    
    public abstract void handle(String path, int eventId, Request2 args, ResultCallback2 callback);
    
}
