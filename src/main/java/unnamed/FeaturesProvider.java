package unnamed;

/**
 * The vendor list's features by id, empty when it has none.
 */
public final class FeaturesProvider extends Lambda implements Function0 {
    public final IabConfigurationTcfV2 owner;

    public FeaturesProvider(IabConfigurationTcfV2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        java.util.Map features = IabConfigurationTcfV2.accessInternalFeatures(owner);
        return features == null ? EmptyMap.INSTANCE : features;
    }
}
