/*
 * Makes a new AppComponent.PostDataFactory on each get, tied to the component, with null as its
 * second argument.
 */
package unnamed;

public final class PostDataProvider implements Provider {
    public final AppComponent component;

    public PostDataProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.PostDataFactory(component, null);
    }
}
