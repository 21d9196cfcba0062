/*
 * Provider that builds a new UserInfoModel on every get call. It pulls the configuration loader,
 * consent manager, environment, text resolver and user repository from their providers, in the
 * order of the model's constructor parameters.
 */
package unnamed;

public final class UserInfoModelFactory implements Provider {
    public final Provider<ConfigurationLoader> configurationRepositoryProvider;
    public final Provider<ConsentManager> consentManagerProvider;
    public final Provider<SdkEnvironment> dataProvider;
    public final Provider<TextResolver> languagesHelperProvider;
    public final Provider<UserRepository> repositoryProvider;

    public UserInfoModelFactory(Provider<ConfigurationLoader> provider, Provider<ConsentManager> provider2, Provider<SdkEnvironment> provider3, Provider<TextResolver> provider4, Provider<UserRepository> provider5) {
        this.configurationRepositoryProvider = provider;
        this.consentManagerProvider = provider2;
        this.dataProvider = provider3;
        this.languagesHelperProvider = provider4;
        this.repositoryProvider = provider5;
    }

    @Override
    public Object get() {
        // Each provider is queried once per call, and if any one throws, no model is built.
        return new UserInfoModel(this.configurationRepositoryProvider.get(), this.consentManagerProvider.get(), this.dataProvider.get(), this.languagesHelperProvider.get(), this.repositoryProvider.get());
    }
}
