/*
 * Each get returns a new AppComponent.ApplicationFactory built on the component given at
 * construction; nothing is cached between calls.
 */
package unnamed;

public final class ApplicationMainProvider implements Provider {
    public final AppComponent component;

    public ApplicationMainProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.ApplicationFactory(component, null);
    }
}
