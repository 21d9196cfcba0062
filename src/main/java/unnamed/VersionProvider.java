package unnamed;

/**
 * The vendor list's version, 0 when the list has none.
 */
public final class VersionProvider extends Lambda implements Function0 {
    public final IabConfigurationTcfV2 owner;

    public VersionProvider(IabConfigurationTcfV2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        Integer version = IabConfigurationTcfV2.accessInternalVersion(owner);
        return version == null ? 0 : version;
    }
}
