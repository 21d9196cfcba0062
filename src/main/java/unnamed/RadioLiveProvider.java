/*
 * Each get call returns a new AppComponent.RadioLiveFactory bound to the component; nothing is
 * kept between calls.
 */
package unnamed;

public final class RadioLiveProvider implements Provider {
    public final AppComponent component;

    public RadioLiveProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.RadioLiveFactory(component, null);
    }
}
