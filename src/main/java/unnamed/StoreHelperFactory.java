package unnamed;

public final class StoreHelperFactory implements s60 {

	public final s60<PrefsStore> storeHelperProvider;

	public StoreHelperFactory(s60<PrefsStore> storeHelperProvider) {
		super();
		this.storeHelperProvider = storeHelperProvider;
	}

	/**
	 * Every call builds a new MainViewModel from the store the provider returns.
	 */
	@Override
	public Object get() {
		PrefsStore utils = storeHelperProvider.get();
		return new MainViewModel(utils);
	}
}
