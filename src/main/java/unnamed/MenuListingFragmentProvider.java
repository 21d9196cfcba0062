/*
 * Gives the DI graph a new menu listing factory built on the held app component on each get call.
 */
package unnamed;

public final class MenuListingFragmentProvider implements Provider {
    public final AppComponent component;

    public MenuListingFragmentProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.MenuListingFactory(component, null);
    }
}
