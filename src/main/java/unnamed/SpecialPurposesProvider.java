package unnamed;

/**
 * The vendor list's special purposes by id, empty when it has none.
 */
public final class SpecialPurposesProvider extends Lambda implements Function0 {
    public final IabConfigurationTcfV2 owner;

    public SpecialPurposesProvider(IabConfigurationTcfV2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        java.util.Map specialPurposes = IabConfigurationTcfV2.accessInternalSpecialPurposes(owner);
        return specialPurposes == null ? EmptyMap.INSTANCE : specialPurposes;
    }
}
