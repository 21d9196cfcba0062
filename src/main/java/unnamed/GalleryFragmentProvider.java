/*
 * Each get makes a fresh AppComponent.GalleryFactory over the stored component, with null as its
 * second argument.
 */
package unnamed;

public final class GalleryFragmentProvider implements Provider {
    public final AppComponent component;

    public GalleryFragmentProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.GalleryFactory(component, null);
    }
}
