/*
 * Each get builds a new AppComponent.GalleryDetailFactory over the stored component, passing null
 * as its second argument.
 */
package unnamed;

public final class GalleryDetailFragmentProvider implements Provider {
    public final AppComponent component;

    public GalleryDetailFragmentProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.GalleryDetailFactory(component, null);
    }
}
