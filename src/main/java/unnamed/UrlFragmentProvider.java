/*
 * Answers each get with a new AppComponent.SplashFactory on the held component, passing null as
 * its second argument.
 */
package unnamed;

public final class UrlFragmentProvider implements Provider {
    public final AppComponent component;

    public UrlFragmentProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.SplashFactory(component, null);
    }
}
