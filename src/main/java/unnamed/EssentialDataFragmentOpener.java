/*
 * Runs as a no-argument callback that opens the essential-data child fragment on the fragment
 * behind the owner adapter's navigator, and does nothing when that navigator is null.
 */
package unnamed;

import java.util.Objects;

public final class EssentialDataFragmentOpener extends Lambda implements Function0 {

    public final VendorDetailsAdapter owner;

    public EssentialDataFragmentOpener(VendorDetailsAdapter owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        NavigationListener listener = owner.navigator;
        if (listener != null) {
            // The cast expects the navigator to be a FragmentObserver.
            final VendorDetailsFragment fragment = ((VendorDetailsFragment.FragmentObserver)listener).fragment;
            Objects.requireNonNull(fragment);
            fragment.showChildFragment(new TVVendorEssentialDataFragment(), "TVVendorEssentialDataFragment");
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
