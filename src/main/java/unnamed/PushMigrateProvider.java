/*
 * Each get call returns a new AppComponent.PushMigrateFactory bound to the component; nothing is
 * kept between calls.
 */
package unnamed;

public final class PushMigrateProvider implements Provider {
    public final AppComponent component;

    public PushMigrateProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.PushMigrateFactory(component, null);
    }
}
