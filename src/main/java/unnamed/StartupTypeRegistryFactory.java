/*
 * get() makes a new empty StartupTypeRegistry each time. InstanceHolder keeps one shared factory.
 */
package unnamed;

public final class StartupTypeRegistryFactory implements Provider {

    public static final class InstanceHolder {
        public static final StartupTypeRegistryFactory INSTANCE = new StartupTypeRegistryFactory();
    }

    @Override
    public Object get() {
        return new StartupTypeRegistry();
    }
}
