/*
 * Provider that returns the module's existing settings holder on each call rather than building
 * one, and throws NullPointerException if that field is null.
 */
package unnamed;

import java.util.Objects;

public final class SettingsHolderProvider implements Provider {
    public final ParametersModule module;

    public SettingsHolderProvider(ParametersModule componentModule) {
        this.module = componentModule;
    }

    @Override
    public Object get() {
        SettingsHolder settingsHolder = this.module.settingsHolder;
        Objects.requireNonNull(settingsHolder, "Cannot return null from a non-@Nullable @Provides method");
        return settingsHolder;
    }
}
