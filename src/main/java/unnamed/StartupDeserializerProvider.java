/*
 * Each get call creates a new StartupDeserializer around the StartupTypeRegistry that
 * typeRegistryProvider returns at that moment.
 */
package unnamed;

import lu.elletec.newmedia.rtl.data.startup.deserializers.StartupDeserializer;

public final class StartupDeserializerProvider implements Provider {
    public final Provider<StartupTypeRegistry> typeRegistryProvider;

    public StartupDeserializerProvider(final Provider<StartupTypeRegistry> typeRegistryProvider) {
        this.typeRegistryProvider = typeRegistryProvider;
    }

    @Override
    public Object get() {
        return new StartupDeserializer(typeRegistryProvider.get());
    }
}
