package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.Vendor;
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent;
import io.didomi.sdk.view.mobile.DidomiToggle;

/**
 * The TV preferences' vendors list (the left pane of TVPreferencesDialogActivity, which the
 * notice's partners button opens), over VendorListAdapter: a switch for all, then each vendor with
 * its switch and status, and Save. A press switches a row; D-pad right on a vendor opens its
 * detail (VendorDetailsFragment) on the right, whose switches change its row. Save stores the
 * choices and closes the notice and the preferences.
 */
public final class TvVendorsFragment extends TvPreferencesFragment implements ItemView<Vendor>, FocusableFragment {
    private VendorDetailsViewModel model;
    private ConsentActions choices;
    private RecyclerView list;
    private VendorListAdapter adapter;
    /** The list's focused row when a vendor's detail opened, for the focus to come back to. */
    private int openedPosition = -1;

    @Override
    public void onAttach(@NonNull Context context) {
        model = ComponentHolder.getComponent().consentUiProvider.get();
        choices = ComponentHolder.getComponent().consentActionsProvider.get();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.didomi_fragment_tv_vendors, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the stored choices, unless the preferences have them already
        choices.loadConsentToken();
        adapter = new VendorListAdapter(model);
        adapter.vendorCallback = this;
        list = view.findViewById(R.id.tv_vendors_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        new ActionOwner((ViewGroup) view, choices.getSaveButtonLabel(), this::save);
        // the detail's switch and checkbox
        model.selectedVendorConsentState.observe(getViewLifecycleOwner(), state -> onDetailChanged(state, true));
        model.selectedVendorLegIntState.observe(getViewLifecycleOwner(), state -> onDetailChanged(state, false));
        ClassUtils.observeFlow(this, choices.getUiProvider().getPreferencesVisible().flow, visible -> {
            if (!(Boolean) visible) {
                requireActivity().finish();
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    private void onDetailChanged(DidomiToggle.b state, boolean consent) {
        Vendor vendor = model.selectedVendor.getValue();
        if (model.updatingSelection || vendor == null || state == null) {
            return;
        }
        if (consent) {
            model.updateVendorConsent(vendor, state);
        } else {
            model.updateVendorLegIntConsent(vendor, state);
        }
        refresh(vendor);
    }

    /** The vendor's row and the switch for all show its choice. */
    private void refresh(Vendor vendor) {
        adapter.notifyVendorChanged(vendor);
        adapter.setBulkActionChecked(model.allVendorsConsented());
    }

    /** Opens the vendor's detail on the right (VendorKeyListener has selected it). */
    @Override
    public void bind(Vendor vendor) {
        openedPosition = model.focusedPosition;
        showChildFragment(new VendorDetailsFragment(), "io.didomi.dialog.TV_VENDOR_DETAIL");
    }

    /** A vendor's switch: gives or refuses it, on each legal basis it uses. */
    @Override
    public void bindWithFlag(Vendor vendor, boolean enabled) {
        model.updateVendorState(vendor, enabled ? DidomiToggle.b.ENABLED : DidomiToggle.b.DISABLED);
        refresh(vendor);
    }

    /** The switch for all has no detail: no vendor is selected. */
    @Override
    public void clear() {
        model.selectedVendor.setValue(null);
    }

    /** The switch for all: gives or refuses every vendor. */
    @Override
    public void setEnabled(boolean enabled) {
        DidomiToggle.b state = enabled ? DidomiToggle.b.ENABLED : DidomiToggle.b.DISABLED;
        model.setAllVendorsState(state);
        model.updateAllVendorsConsent(state);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void requestInitialFocus() {
        if (openedPosition >= 0) { // back from a vendor's detail
            model.focusedPosition = openedPosition;
            openedPosition = -1;
        }
        adapter.focusPending = true;
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(model.focusedPosition);
        if (holder != null) {
            holder.itemView.requestFocus();
        } else {
            adapter.notifyItemChanged(model.focusedPosition);
        }
    }

    private void save() {
        choices.updateConsentState();
        choices.trackEvent(new PreferencesClickSaveChoicesEvent());
        choices.hideNotice2();
        choices.hidePreferences2();
    }
}
