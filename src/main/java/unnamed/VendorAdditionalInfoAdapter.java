/*
 * Flattens the selected vendor's data processings into two parallel lists, one of texts and one of
 * view types, which getItemCount, getItemViewType and onBindViewHolder read by position. refresh()
 * rebuilds both lists from the view model and notifies the list. It then scrolls the RecyclerView
 * kept by onAttachedToRecyclerView so that the chosen section's header sits at the top. Each row
 * is a plain TextView, styled by its view type when it is created.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.Vendor;
import io.didomi.sdk.h1;
import io.didomi.sdk.vendors.ctv.model.TVVendorLegalType;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV read-more of the selected vendor: for each legal type in turn (its purposes on consent,
 * on legitimate interest, its additional data processing) a header (view type -1, which the list
 * pins while its section scrolls under it), then each data processing's name, description and
 * legal description. refresh() lists them and shows the section of the type it was given.
 */
public final class VendorAdditionalInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view types stored in types next to each text. NAME rows are bold, HEADER rows are upper
     * case, smaller and opaque, and TEXT rows have no top padding.
     */
    private static final int HEADER = -1;
    private static final int NAME = 1;
    private static final int TEXT = 0;

    private final VendorDetailsViewModel model;
    private final TVVendorLegalType type;
    /**
     * Runs parallel to types, so index i of both lists describes row i; add() appends to both
     * lists together to keep this true.
     */
    private final List<String> texts = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();
    /**
     * Null until the adapter is attached, and while it is null refresh() skips the scroll.
     */
    private RecyclerView recyclerView;

    public VendorAdditionalInfoAdapter(VendorDetailsViewModel model, TVVendorLegalType type) {
        this.model = model;
        this.type = type;
    }

    public void refresh() {
        texts.clear();
        types.clear();
        // The position of the header to scroll to; it stays 0 when no non-empty section qualifies.
        int start = 0;
        Vendor vendor = model.selectedVendor.getValue();
        // With no selected vendor the loop has nothing to visit, so the list ends up empty and
        // start stays 0.
        for (TVVendorLegalType section : vendor == null ? new TVVendorLegalType[0] : TVVendorLegalType.values()) {
            // Any type other than consent or legitimate interest takes the vendor repository's
            // additional data processing.
            List<? extends h1> processings = section == TVVendorLegalType.CONSENT ? model.getPurposes(vendor)
                    : section == TVVendorLegalType.LEGITIMATE_INTEREST ? model.getLegIntPurposes(vendor) : model.vendorRepository.getAdditionalDataProcessing(vendor);
            // An empty section gets no header and no rows, so it can never become the scroll
            // target.
            if (processings.isEmpty()) {
                continue;
            }
            // texts.size() is the index the header is about to take. For example, a consent
            // section with two processings that both have a legal description fills 1 + 2×3 = 7
            // rows, so the next header lands at 7.
            if (section.ordinal() <= type.ordinal()) {
                start = texts.size(); // the given type's section, else the last before it
            }
            add(HEADER, section == TVVendorLegalType.CONSENT ? model.texts.getDataProcessingConsent()
                    : section == TVVendorLegalType.LEGITIMATE_INTEREST ? model.texts.getLegitimateInterest() : model.texts.getAdditionalDataProcessing());
            for (h1 processing : processings) {
                add(NAME, model.languagesHelper.getText(processing.getName()));
                add(TEXT, model.languagesHelper.getText(processing.getDescription()));
                // A null legal description adds no row, so each processing takes either two or
                // three rows.
                if (processing.getDescriptionLegal() != null) {
                    add(TEXT, model.languagesHelper.getText(processing.getDescriptionLegal()));
                }
            }
        }
        // The whole data set is reported as changed because both lists were rebuilt from scratch.
        notifyDataSetChanged();
        // The cast assumes the attached list uses a LinearLayoutManager; an offset of 0 puts the
        // header flush with the top edge.
        if (recyclerView != null) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(start, 0);
        }
    }

    private void add(int viewType, String text) {
        types.add(viewType);
        texts.add(text);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.didomi_tv_button_text));
        // Converts 8dp to pixels: a density of 2.0 gives 16 px.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(0, viewType == TEXT ? 0 : padding, 0, padding);
        if (viewType == HEADER) { // opaque, as it is drawn over the rows it pins above
            text.setAllCaps(true);
            text.setTextSize(12);
            text.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.didomi_tv_background_a));
        } else if (viewType == NAME) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(texts.get(position));
    }
}
