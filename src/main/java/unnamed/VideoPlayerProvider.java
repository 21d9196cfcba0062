/*
 * Creates a new AppComponent.VideoPlayerFactory for the component on every get(), passing null as
 * the second argument.
 */
package unnamed;

public final class VideoPlayerProvider implements Provider {
    public final AppComponent component;

    public VideoPlayerProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.VideoPlayerFactory(component, null);
    }
}
