package unnamed;

/**
 * Supplies the preferences content that the text providers in Texts read.
 */
public final class ThemeConfigProvider extends ba0 implements t80 {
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
