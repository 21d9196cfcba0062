/*
 * Supplies a new DeepLinkRouter on each get(), built on whatever Context its context provider
 * returns at that moment.
 */
package unnamed;

import android.content.Context;

public final class DeepLinkRouterProvider implements Provider {
    public final Provider<Context> contextProvider;

    public DeepLinkRouterProvider(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new DeepLinkRouter(contextProvider.get());
    }
}
