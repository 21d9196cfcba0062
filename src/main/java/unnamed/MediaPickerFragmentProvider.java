/*
 * A provider whose get() returns a new AppComponent.VideoFragmentFactory over the held component,
 * with null as its second argument.
 */
package unnamed;

public final class MediaPickerFragmentProvider implements Provider {
    public final AppComponent component;

    public MediaPickerFragmentProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.VideoFragmentFactory(component, null);
    }
}
