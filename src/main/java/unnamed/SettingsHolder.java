/*
 * A mutable holder for a single Settings reference, which is null until assigned.
 */
package unnamed;

public class SettingsHolder {
    public io.didomi.sdk.Settings settings;
}
