/*
 * Each get() builds a new AppComponent.MediaItemFactory over the held component, passing null as
 * its second argument.
 */
package unnamed;

public final class WebViewFragmentProvider implements Provider {
    public final AppComponent component;

    public WebViewFragmentProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.MediaItemFactory(component, null);
    }
}
