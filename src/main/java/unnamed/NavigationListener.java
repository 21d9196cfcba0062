package unnamed;

/** What a TV vendor's detail rows open goes through it (VendorDetailsFragment.FragmentObserver). */
public interface NavigationListener {
    /** The vendor's disclosures are loading: show them once they have. */
    void observeChangesForInfinityLoading();
}
