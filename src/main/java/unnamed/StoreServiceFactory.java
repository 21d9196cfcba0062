package unnamed;

import android.content.Context;

public final class StoreServiceFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<PrefsStore> storeHelperProvider;

    public StoreServiceFactory(Provider<Context> contextProvider, Provider<PrefsStore> storeHelperProvider) {
        this.contextProvider = contextProvider;
        this.storeHelperProvider = storeHelperProvider;
    }

    /**
     * Every call builds a new AuthSession from whatever both providers return at that moment.
     */
    @Override
    public Object get() {
        Object obj = this.contextProvider.get();
        Object obj2 = this.storeHelperProvider.get();
        return new AuthSession((Context) obj, (PrefsStore) obj2);
    }

}
