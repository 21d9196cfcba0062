/*
 * Builds its RecyclerView in code and feeds a VendorAdapter from the parent VendorsFragment's view
 * model, which getModel() looks up on each call. Row callbacks (open one vendor, toggle one,
 * toggle all) write to the model first and then refresh the adapter. The detail sheet's switches
 * reach the same model through LiveData observed here. The first visible row is saved to the model
 * in onDestroyView, and a VendorsScrollTask is posted once the view exists.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.Vendor;
import io.didomi.sdk.view.mobile.DidomiToggle;

/**
 * The vendors list of the preferences: a switch for all of them, then each vendor by name with
 * its switch. A vendor opens its detail (VendorDetailFragment), whose switches change its choice
 * here; coming back, the list is where it was.
 */
public final class VendorListFragment extends Fragment implements VendorAdapter.Listener {
    public static final String DETAIL_TAG = "io.didomi.dialog.VENDOR_DETAIL";

    public RecyclerView vendorsRecyclerView;
    public VendorAdapter adapter;

    /**
     * Requires a VendorsFragment parent: requireParentFragment throws when there is no parent, and
     * the cast fails for any other type.
     */
    public ConsentViewModel getModel() {
        return ((VendorsFragment) requireParentFragment()).getModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        vendorsRecyclerView = new RecyclerView(requireContext());
        vendorsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new VendorAdapter(getModel(), this);
        vendorsRecyclerView.setAdapter(adapter);
        return vendorsRecyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConsentViewModel model = getModel();
        // the detail's switches: consent (for the vendor as a whole) and legitimate interest
        model.selectedVendorConsentState.observe(getViewLifecycleOwner(), new VendorToggleObserver(this));
        model.selectedVendorLegIntState.observe(getViewLifecycleOwner(), state -> {
            Vendor vendor = model.selectedVendor.getValue();
            // The change is ignored while updatingSelection is set, and also when no vendor is
            // selected or the state is null.
            if (!model.updatingSelection && vendor != null && state != null) {
                model.updateVendorLegIntConsent(vendor, state);
                adapter.notifyVendorChanged(vendor);
            }
        });
        // Posted to the list's message queue, so the task runs later rather than during view
        // creation.
        vendorsRecyclerView.post(new VendorsScrollTask(this));
    }

    @Override
    public void onDestroyView() {
        // Stores RecyclerView.NO_POSITION (-1) when no row is visible, for example when the list
        // is empty.
        getModel().scrollPosition = ((LinearLayoutManager) vendorsRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        super.onDestroyView();
    }

    @Override
    public void onVendorOpened(Vendor vendor) {
        ConsentViewModel model = getModel();
        // Both selections are made before the sheet is shown, so the detail opens with this vendor
        // already selected.
        model.selectVendorDetails(vendor);
        model.selectVendor(vendor);
        new VendorDetailFragment().show(getChildFragmentManager(), DETAIL_TAG);
    }

    @Override
    public void onVendorToggled(Vendor vendor, DidomiToggle.b state) {
        ConsentViewModel model = getModel();
        // The state is updated, the change event is sent, and only then is the single row redrawn.
        model.updateVendorState(vendor, state);
        model.sendVendorChangedEvent();
        adapter.notifyVendorChanged(vendor);
    }

    @Override
    public void onAllVendorsToggled(DidomiToggle.b state) {
        ConsentViewModel model = getModel();
        model.setAllVendorsState(state);
        model.updateAllVendorsConsent(state);
        // Every row's switch may change, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }
}
