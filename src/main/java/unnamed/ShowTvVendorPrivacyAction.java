/*
 * When invoked, opens the TV vendor privacy screen as a child of the preferences fragment, reached
 * through the adapter's navigation listener.
 */
package unnamed;

import java.util.Objects;

public final class ShowTvVendorPrivacyAction extends Lambda implements Function0 {
    public final VendorDetailsAdapter owner;

    public ShowTvVendorPrivacyAction(VendorDetailsAdapter vendorDetailsAdapter) {
        super(0);
        this.owner = vendorDetailsAdapter;
    }

    @Override
    public Object invoke() {
        NavigationListener navigationListener = this.owner.navigator;
        // Does nothing when there is no navigator. The cast throws ClassCastException unless the
        // navigator is a VendorDetailsFragment.FragmentObserver.
        if (navigationListener != null) {
            TvPreferencesFragment fragment = ((VendorDetailsFragment.FragmentObserver) navigationListener).fragment;
            // Throws if the observer holds no fragment.
            Objects.requireNonNull(fragment);
            fragment.showChildFragment(new TvVendorPrivacyFragment(), "TVVendorPrivacyFragment");
        }
        return Unit.INSTANCE;
    }
}
