/*
 * Produces the header title for ConsentViewModel.Texts by resolving the preferences title map for
 * the default locale with that Texts' resolver. The app name from the same configuration loader is
 * read beforehand and serves as the alternative result.
 */
package unnamed;

public final class ThemeTitleFallback extends Lambda implements Function0 {
    public final ConsentViewModel this$0;
    public final ConsentViewModel.Texts this$1;

    public ThemeTitleFallback(ConsentViewModel consentViewModel, ConsentViewModel.Texts texts) {
        super(0);
        this.this$0 = consentViewModel;
        this.this$1 = texts;
    }

    @Override
    public Object invoke() {
        ConfigurationLoader configurationRepository = this.this$0.configurationRepository;
        TextResolver languagesHelper = this.this$1.languagesHelper;
        String appName = configurationRepository.getAppConfiguration().getApp().getName();
        String title = TextResolver.getDefaultLocaleText(languagesHelper, configurationRepository.getAppConfiguration().getPreferences().getContent().getTitle(), null, 2, null);
        // Uses the app-level value when the resolved text is empty
        return title.length() != 0 ? title : appName;
    }
}
