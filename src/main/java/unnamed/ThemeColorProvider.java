/*
 * Supplies the view model's primary drawable: when invoked, it reads the theme through getTheme
 * and passes it, with the stored ResourcesHelper and a null last argument, to
 * ThemeDrawables.createPrimaryDrawable.
 */
package unnamed;

public final class ThemeColorProvider extends Lambda implements Function0 {
    public final ResourcesHelper resourcesHelper;
    public final ConsentViewModel this$0;

    public ThemeColorProvider(ResourcesHelper resourcesHelper, ConsentViewModel consentViewModel) {
        super(0);
        this.resourcesHelper = resourcesHelper;
        this.this$0 = consentViewModel;
    }

    @Override
    public Object invoke() {
        return ThemeDrawables.INSTANCE.createPrimaryDrawable(this.resourcesHelper, this.this$0.getTheme(), null);
    }
}
