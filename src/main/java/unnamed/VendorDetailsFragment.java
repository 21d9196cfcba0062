package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.vendors.ctv.model.TVVendorLegalType;

/**
 * The TV detail of the selected vendor, on the right of its list (VendorDetailsAdapter): its
 * description, privacy policy and IAB buttons, its consent switch and legitimate-interest
 * checkbox, its purposes, its required data processing, how it stores information and its device
 * storage disclosures, which load in the background and show once loaded. What a row opens shows
 * in its place; back returns here, the focus where it was.
 */
public final class VendorDetailsFragment extends ToggleFragment implements FocusableFragment {
    private VendorDetailsViewModel model;
    private DisclosuresModel disclosuresModel;
    private RecyclerView list;
    private VendorDetailsAdapter adapter;

    /** The detail's navigator: what its rows open, it opens here. */
    public static final class FragmentObserver implements NavigationListener {
        public final VendorDetailsFragment fragment;

        public FragmentObserver(VendorDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void observeChangesForInfinityLoading() {
            fragment.model.deviceStorageComplete.observe(fragment.getViewLifecycleOwner(), loaded -> {
                if (Boolean.TRUE.equals(loaded)) {
                    fragment.showVendor();
                }
            });
        }
    }

    @Override
    public VendorDetailsViewModel getViewModel() {
        return model;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        model = ComponentHolder.getComponent().consentUiProvider.get();
        disclosuresModel = ComponentHolder.getComponent().disclosuresModelProvider.get();
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a new detail: none of its rows has had the focus
        model.focusedPosition = -1;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showVendor();
    }

    /** Lists the vendor's rows (again, once its disclosures have loaded). */
    void showVendor() {
        adapter = new VendorDetailsAdapter(model, disclosuresModel, (view, position) -> model.focusedPosition = position, new FragmentObserver(this));
        list.setAdapter(adapter);
    }

    @Override
    public void requestInitialFocus() {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(model.focusedPosition);
        if (holder != null) {
            holder.itemView.requestFocus();
        } else if (model.focusedPosition >= 0 && model.focusedPosition < adapter.getItemCount()) {
            list.scrollToPosition(model.focusedPosition);
            list.post(this::requestInitialFocus); // its row, once laid out
        } else if (list.getChildCount() > 0) {
            list.requestFocus();
        } else if (adapter.getItemCount() > 0) {
            list.post(this::requestInitialFocus); // not laid out yet
        }
    }

    public void showTvVendorPrivacy() {
        new ShowTvVendorPrivacyAction(adapter).invoke();
    }

    /** The IAB's transparency on the vendor: its read-more at its additional data processing. */
    public void showVendorIabTransparencyDialog() {
        showAdditionalInfo(TVVendorLegalType.ADDITIONAL_DATA_PROCESSING);
    }

    public void showVendorPurposes() {
        showAdditionalInfo(TVVendorLegalType.CONSENT);
    }

    public void openEssentialsDateFragment() {
        new EssentialDataFragmentOpener(adapter).invoke();
    }

    private void showAdditionalInfo(TVVendorLegalType type) {
        VendorAdditionalInfoFragment readMore = new VendorAdditionalInfoFragment();
        Bundle arguments = new Bundle();
        arguments.putString("DATA_PROCESSING_TYPE", type.toString());
        readMore.setArguments(arguments);
        showChildFragment(readMore, "io.didomi.dialog.VENDOR_ADDITIONAL_INFO");
    }
}
