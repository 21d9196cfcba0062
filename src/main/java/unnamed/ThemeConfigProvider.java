/*
 * Returns the preferences content of the app configuration, read from the view model's
 * configuration loader each time it is invoked; Texts wraps it in its themeConfig Lazy.
 */
package unnamed;

public final class ThemeConfigProvider extends Lambda implements Function0 {
    public final ConsentViewModel this$0;

    public ThemeConfigProvider(ConsentViewModel consentViewModel) {
        super(0);
        this.this$0 = consentViewModel;
    }

    @Override
    public Object invoke() {
        return this.this$0.configurationRepository.getAppConfiguration().getPreferences().getContent();
    }
}
