package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.Vendor;
import io.didomi.sdk.view.mobile.DidomiToggle;

import java.util.List;

/**
 * The rows of the vendors list: all the vendors ("All partners (n)") with one switch, then each
 * vendor by name with its switch (none for a vendor whose purposes ask no choice). A press on a
 * vendor's row opens it.
 */
public final class VendorAdapter extends RecyclerView.Adapter<VendorAdapter.RowHolder> {
    private final ConsentViewModel model;
    private final Listener listener;

    public VendorAdapter(ConsentViewModel model, Listener listener) {
        this.model = model;
        this.listener = listener;
    }

    /** What the user does on a row. */
    public interface Listener {
        void onVendorOpened(Vendor vendor);

        void onVendorToggled(Vendor vendor, DidomiToggle.b state);

        void onAllVendorsToggled(DidomiToggle.b state);
    }

    /** The vendor's choice changed: its row shows it, and the switch for all. */
    public void notifyVendorChanged(Vendor vendor) {
        notifyItemChanged(0);
        notifyItemChanged(1 + model.getVendors().indexOf(vendor));
    }

    /** The switch of a row: the consent choice, or the legitimate interest one of a vendor that asks no consent. */
    DidomiToggle.b stateOf(Vendor vendor) {
        UserChoicesInfoProvider choices = model.userChoicesInfoProvider;
        if (!model.hasConsentPurposes(vendor)) {
            return choices.disabledLegIntVendors.contains(vendor) ? DidomiToggle.b.DISABLED : DidomiToggle.b.ENABLED;
        }
        return choices.disabledVendors.contains(vendor) ? DidomiToggle.b.DISABLED
                : choices.enabledVendors.contains(vendor) ? DidomiToggle.b.ENABLED : DidomiToggle.b.UNKNOWN;
    }

    /** The switch for all: given or refused when every vendor's is, else not chosen. */
    private DidomiToggle.b allVendorsState() {
        if (model.allVendorsConsented()) {
            return DidomiToggle.b.ENABLED;
        }
        List<Vendor> vendors = model.getVendors();
        return !vendors.isEmpty() && vendors.stream().allMatch(v -> stateOf(v) == DidomiToggle.b.DISABLED) ? DidomiToggle.b.DISABLED : DidomiToggle.b.UNKNOWN;
    }

    @Override
    public int getItemCount() {
        return 1 + model.getVendors().size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.didomi_holder_vendor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        TextView title = holder.itemView.findViewById(R.id.vendor_item_title);
        DidomiToggle toggle = holder.itemView.findViewById(R.id.vendor_item_switch);
        if (position == 0) {
            title.setText((String) model.texts.allPartnersTitle$delegate.getValue());
            toggle.setVisibility(View.VISIBLE);
            toggle.setState(allVendorsState());
            toggle.setCallback((view, state) -> listener.onAllVendorsToggled(state));
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            return;
        }
        Vendor vendor = model.getVendors().get(position - 1);
        title.setText(vendor.getName());
        toggle.setVisibility(model.hasAnyPurposes(vendor) ? View.VISIBLE : View.GONE);
        toggle.setState(stateOf(vendor));
        toggle.setCallback((view, state) -> listener.onVendorToggled(vendor, state));
        holder.itemView.setOnClickListener(v -> listener.onVendorOpened(vendor));
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View view) {
            super(view);
        }
    }
}
