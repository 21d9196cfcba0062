/*
 * Provider that builds a new MainViewModel on every get, with a PrefsStore taken from
 * storeHelperProvider at that moment.
 */
package unnamed;

public final class StoreHelperFactory implements Provider {

	public final Provider<PrefsStore> storeHelperProvider;

	public StoreHelperFactory(Provider<PrefsStore> storeHelperProvider) {
		super();
		this.storeHelperProvider = storeHelperProvider;
	}

	@Override
	public Object get() {
		PrefsStore utils = storeHelperProvider.get();
		return new MainViewModel(utils);
	}
}
