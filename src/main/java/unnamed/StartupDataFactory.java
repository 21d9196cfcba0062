/*
 * Builds a fresh deserializer registry on each get, registers the provided StartupDeserializer for
 * StartupData and returns the built result.
 */
package unnamed;

import lu.elletec.newmedia.rtl.data.startup.StartupData;
import lu.elletec.newmedia.rtl.data.startup.deserializers.StartupDeserializer;

public final class StartupDataFactory implements Provider {
    public final Provider<StartupDeserializer> deserializerProvider;

    public StartupDataFactory(final Provider<StartupDeserializer> deserializerProvider) {
        this.deserializerProvider = deserializerProvider;
    }

    @Override
    public Object get() {
        // A deserializer is fetched from the provider on every call rather than cached.
        final StartupDeserializer deserializer = this.deserializerProvider.get();
        final DeserializerRegistry registry = new DeserializerRegistry();
        registry.register(StartupData.class, deserializer);
        return registry.build();
    }
}
