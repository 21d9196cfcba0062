/*
 * A provider whose get() returns a new AppComponent.LoginFactory on each call, built over the held
 * component with null as its second argument.
 */
package unnamed;

public final class LoginFragmentProvider implements Provider {
    public final AppComponent component;

    public LoginFragmentProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.LoginFactory(component, null);
    }
}
