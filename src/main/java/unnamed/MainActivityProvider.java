/*
 * A provider whose get() builds a new AppComponent.MainActivityFactory on each call over the held
 * component, passing null second.
 */
package unnamed;

public final class MainActivityProvider implements Provider {
    public final AppComponent component;

    public MainActivityProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.MainActivityFactory(component, null);
    }
}
