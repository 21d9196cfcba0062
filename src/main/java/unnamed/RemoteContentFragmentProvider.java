/*
 * Each get call returns a new AppComponent.RemoteContentFactory bound to the component; nothing is
 * kept between calls.
 */
package unnamed;

public final class RemoteContentFragmentProvider implements Provider {
    public final AppComponent component;

    public RemoteContentFragmentProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.RemoteContentFactory(component, null);
    }
}
