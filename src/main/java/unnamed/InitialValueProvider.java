package unnamed;

/**
 * The list's policy version as it starts out (the constructor makes this lazy and never reads it).
 */
public final class InitialValueProvider extends Lambda implements Function0 {
    public final IabConfigurationTcfV2 owner;

    public InitialValueProvider(IabConfigurationTcfV2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return owner.policyVersion;
    }
}
