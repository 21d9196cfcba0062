package unnamed;

import io.didomi.sdk.Didomi;

/**
 * The user information sheet's view model: the preferences' header (logo, texts) and the user's
 * id, which the sheet shows and copies.
 */
public final class UserInfoModel {
    public final ConfigurationLoader configurationRepository;
    public final TextResolver languagesHelper;
    public final int headerLogo;
    public final String contentText;

    public UserInfoModel(ConfigurationLoader configurationRepository, ConsentManager consentRepository, SdkEnvironment contextHelper, TextResolver languagesHelper, UserRepository userRepository) {
        this.configurationRepository = configurationRepository;
        this.languagesHelper = languagesHelper;
        this.headerLogo = Didomi.Companion.getInstance().getLogoResourceId();
        this.contentText = userRepository.getUserId();
    }
}
