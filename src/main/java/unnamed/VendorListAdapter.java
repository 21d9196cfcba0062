/*
 * Feeds a TV RecyclerView with a flat list of rows for choosing vendors: a top spacer, a
 * description, an optional stripped text, a bulk-action header and toggle, a partners header, one
 * row per vendor, and a bottom spacer. buildItems fills that list from VendorDetailsViewModel.
 * getItemViewType maps each row class to a negative code that onCreateViewHolder turns back into a
 * holder, and onBindViewHolder fills the holder from the row and the model's current choices.
 * Focus is shared with the model: focused rows record their position in model.focusedPosition, and
 * a bound row requests focus when it sits at that position while focusPending is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.Vendor;
import unnamed.tv.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;

public final class VendorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final VendorDetailsViewModel model;
    public List<ListItem> items;
    public ItemView<Vendor> vendorCallback;
    public final FocusListener focusListener;
    /**
     * When true, binding the row at model.focusedPosition gives that row focus.
     */
    public boolean focusPending;
    /**
     * Assigned in onAttachedToRecyclerView, so it is null until the adapter is attached.
     */
    public RecyclerView recyclerView;

    public VendorListAdapter(VendorDetailsViewModel vendorDetailsViewModel) {
        this.model = vendorDetailsViewModel;
        this.items = new ArrayList<>();
        this.focusListener = new FocusListener() {
            @Override
            public void onItemFocused(View view, int position) {
                // The scroll is posted to the main thread after 100 ms rather than run at once,
                // while the focused position is stored immediately.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new ScrollToPositionTask(VendorListAdapter.this.recyclerView, position), 100L);
                VendorListAdapter.this.model.focusedPosition = position;
            }
        };
        // setHasStableIds must be called while no observer is registered, which holds here in the
        // constructor.
        buildItems(vendorDetailsViewModel.getVendors());
        setHasStableIds(true);
    }

    public final void notifyVendorChanged(Vendor vendor) {
        // Finds the first vendor row whose vendorId equals the vendor's id and rebinds it with the
        // vendor as payload. If no row matches, it throws NoSuchElementException.
        List<ListItem.VendorItem> vendorItems = new ArrayList<>();
        for (ListItem item : this.items) {
            if (item instanceof ListItem.VendorItem) {
                vendorItems.add((ListItem.VendorItem) item);
            }
        }
        for (ListItem.VendorItem vendorItem : vendorItems) {
            if (Intrinsics.areEqual(vendorItem.vendorId, vendor.getId())) {
                int indexOf = this.items.indexOf(vendorItem);
                if (indexOf >= 0) {
                    notifyItemChanged(indexOf, vendor);
                }
                return;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public final void buildItems(List<Vendor> list) {
        // The row order here fixes the indices. With the text row present, top is 0, description
        // 1, text 2, the bulk header 3, the bulk toggle 4, the partners header 5, and the first
        // vendor 6.
        this.items.clear();
        this.items.add(new ListItem.TopItem(null, 1));
        this.items.add(new ListItem.DescriptionItem((String) this.model.texts.selectPartnersLabel$delegate.getValue()));
        String html = (String) this.model.texts.pageTitles$delegate.getValue();
        String htmlText = html == null ? null : html.toString();
        if (htmlText == null) {
            htmlText = "";
        }
        // Strip anchor tags from the description
        String text = Pattern.compile("</?a[^>]*>").matcher(htmlText).replaceAll("");
        // Only a non-blank result adds a text row. For example, "<a href='x'>terms</a> apply" has
        // become "terms apply", while a null title has become "" and is skipped.
        if (!StringUtils.isBlank(text)) {
            this.items.add(new ListItem.TextItem(text));
        }
        this.items.add(new ListItem.HeaderItem(TextResolver.getTextWithDefaults(this.model.languagesHelper, "bulk_action_section_title", CaseTransform.UPPER_CASE, null, 4, null)));
        // The toggle starts checked when the model reports every vendor consented. Its on label
        // comes from the configured bulk action text and its off label from the model.
        BulkItem bulkItem = new BulkItem(this.model.allVendorsConsented(), TextResolver.resolveWithMacrosDefaults(this.model.languagesHelper, this.model.configurationRepository.getAppConfiguration().getPreferences().getContent().getBulkActionOnVendors(), "bulk_action_on_vendors", null, 4, null), this.model.getBulkActionOffText());
        ListItem.BulkActionItem bulkActionItem = new ListItem.BulkActionItem(bulkItem);
        this.items.add(bulkActionItem);
        this.items.add(new ListItem.HeaderItem(TextResolver.getTextWithDefaults(this.model.languagesHelper, "our_partners_title", CaseTransform.UPPER_CASE, null, 4, null)));
        // Adds one VendorItem per vendor, in the order of the given list.
        List<ListItem.VendorItem> arrayList = new ArrayList<>(ClassUtils.collectionSize(list, 10));
        for (Vendor vendor : list) {
            arrayList.add(new ListItem.VendorItem(vendor));
        }
        this.items.addAll(arrayList);
        this.items.add(new ListItem.BottomItem(null, 1));
        // A focusedPosition of 0 is treated as unset and moved to the bulk toggle: index 4 with
        // the text row, or 3 without it.
        if (this.model.focusedPosition == 0) {
            int indexOf = this.items.indexOf(bulkActionItem);
            if (indexOf >= 0) {
                this.model.focusedPosition = indexOf;
            }
        }
    }

    public final void setBulkActionChecked(boolean checked) {
        List<ListItem.BulkActionItem> bulkActionItems = new ArrayList<>();
        for (ListItem item : this.items) {
            if (item instanceof ListItem.BulkActionItem) {
                bulkActionItems.add((ListItem.BulkActionItem) item);
            }
        }
        ListItem.BulkActionItem bulkActionItem = j70.k(bulkActionItems);
        BulkItem bulkItem = bulkActionItem.bulkItem;
        // The bulk row is notified only when its checked state actually changes.
        if (bulkItem.isChecked != checked) {
            bulkItem.isChecked = checked;
            int indexOf = this.items.indexOf(bulkActionItem);
            if (indexOf >= 0) {
                notifyItemChanged(indexOf);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Stable ids come from the hash of each row's id() string, so a row keeps its id across
        // rebuilds as long as id() returns the same string.
        return (long) this.items.get(position).id().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        ListItem listItem = this.items.get(position);
        // These negative codes must match the branches in onCreateViewHolder. Any other row class
        // yields 0, which onCreateViewHolder rejects with a ClassCastException.
        return listItem instanceof ListItem.VendorItem ? -6 : listItem instanceof ListItem.BulkActionItem ? -2 : listItem instanceof ListItem.TextItem ? -5 : listItem instanceof ListItem.DescriptionItem ? -3 : listItem instanceof ListItem.HeaderItem ? -4 : listItem instanceof ListItem.BottomItem ? -12 : listItem instanceof ListItem.TopItem ? -13 : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so the focus listener can scroll this view.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VendorViewHolder) {
            Vendor vendor = ((ListItem.VendorItem) this.items.get(position)).vendor;
            VendorDetailsViewModel vendorDetailsViewModel = this.model;
            // A vendor shows as on only if both conditions hold: it is in enabledVendors or has no
            // consent purposes, and it is not in disabledLegIntVendors or has no LegInt purposes.
            // For example, an enabled vendor with LegInt purposes that is listed in
            // disabledLegIntVendors shows as off.
            boolean isVendorChecked = (vendorDetailsViewModel.userChoicesInfoProvider.enabledVendors.contains(vendor) || !vendorDetailsViewModel.hasConsentPurposes(vendor)) && (!vendorDetailsViewModel.userChoicesInfoProvider.disabledLegIntVendors.contains(vendor) || !vendorDetailsViewModel.hasLegIntPurposes(vendor));
            VendorViewHolder vendorViewHolder = (VendorViewHolder) holder;
            ItemView<Vendor> vendorCallback2 = this.vendorCallback;
            vendorViewHolder.getTitleView().setText(vendor.getName());
            // The callback is cleared before setChecked so that restoring state on a recycled
            // holder does not fire the previous row's listener. A new listener is attached only
            // for vendors with purposes.
            vendorViewHolder.getSwitchView().setCallback(null);
            if (vendorDetailsViewModel.hasAnyPurposes(vendor)) {
                vendorViewHolder.getStatusView().setVisibility(View.VISIBLE);
                vendorViewHolder.getSwitchView().setVisibility(View.VISIBLE);
                vendorViewHolder.getSwitchView().setChecked(isVendorChecked);
                vendorViewHolder.getSwitchView().setCallback(new VendorSwitchListener(vendorCallback2, vendor, vendorDetailsViewModel));
            } else {
                // Without purposes the switch keeps its layout space but is hidden, and the status
                // text is removed from the layout.
                vendorViewHolder.getSwitchView().setVisibility(View.INVISIBLE);
                vendorViewHolder.getStatusView().setVisibility(View.GONE);
            }
            TextView statusView = vendorViewHolder.getStatusView();
            // The status text follows the switch's checked state: consent_on when checked,
            // consent_off otherwise.
            boolean isChecked = vendorViewHolder.getSwitchView().isChecked();
            String statusText;
            if (isChecked) {
                statusText = TextResolver.getTextWithDefaults(vendorDetailsViewModel.languagesHelper, "consent_on", null, null, 6, null);
            } else if (!isChecked) {
                statusText = TextResolver.getTextWithDefaults(vendorDetailsViewModel.languagesHelper, "consent_off", null, null, 6, null);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            statusView.setText(statusText);
            // The key listener is replaced on every bind so that it refers to this position's
            // vendor.
            vendorViewHolder.container.setOnKeyListener(new VendorKeyListener(vendorDetailsViewModel, vendorCallback2, vendor));
            if (position == this.model.focusedPosition && this.focusPending) {
                vendorViewHolder.container.requestFocus();
            }
        } else if (holder instanceof BulkActionViewHolder) {
            ListItem.BulkActionItem bulkActionItem = (ListItem.BulkActionItem) this.items.get(position);
            BulkActionViewHolder bulkActionViewHolder = (BulkActionViewHolder) holder;
            BulkItem bulkItem = bulkActionItem.bulkItem;
            VendorDetailsViewModel vendorDetailsViewModel2 = this.model;
            ItemView<Vendor> vendorCallback3 = this.vendorCallback;
            bulkActionViewHolder.getTitleView().setText(bulkItem.title);
            TextView statusView = bulkActionViewHolder.getStatusView();
            boolean isChecked = bulkItem.isChecked;
            String statusText;
            if (isChecked) {
                statusText = vendorDetailsViewModel2.getBulkActionOnText();
            } else if (!isChecked) {
                statusText = vendorDetailsViewModel2.getBulkActionOffText();
            } else {
                throw new NoWhenBranchMatchedException();
            }
            statusView.setText(statusText);
            // Same order as for vendors: clear the callback, set the state, then attach a listener
            // bound to this row's BulkItem.
            bulkActionViewHolder.getSwitchView().setCallback(null);
            bulkActionViewHolder.getSwitchView().setChecked(bulkItem.isChecked);
            bulkActionViewHolder.getSwitchView().setCallback(new TvSwitchListener(vendorCallback3, bulkItem));
            bulkActionViewHolder.container.setOnKeyListener(new BulkKeyListener(vendorCallback3));
            if (position == this.model.focusedPosition && this.focusPending) {
                bulkActionViewHolder.container.requestFocus();
            }
        } else if (holder instanceof TextViewHolder) {
            ListItem.TextItem textItem = (ListItem.TextItem) this.items.get(position);
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            String text = textItem.text;
            ((TextView) textViewHolder.textViewDelegate.getValue()).setText(text);
        } else if (holder instanceof DescriptionViewHolder) {
            ListItem.DescriptionItem descriptionItem = (ListItem.DescriptionItem) this.items.get(position);
            DescriptionViewHolder descriptionViewHolder = (DescriptionViewHolder) holder;
            String text2 = descriptionItem.text;
            descriptionViewHolder.textView.setText(text2);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(((ListItem.HeaderItem) this.items.get(position)).title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == -12) {
            return BottomViewHolder.create(viewGroup);
        } else if (viewType == -13) {
            return TopViewHolder.create(viewGroup);
        } else if (viewType == -6) {
            FocusListener focusListener2 = this.focusListener;
            // Vendor and bulk holders receive the shared focus listener, so focusing either kind
            // of row updates model.focusedPosition and schedules a scroll.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.didomi_holder_tv_switchable_element, viewGroup, false);
            return new VendorViewHolder(view, focusListener2);
        } else if (viewType == -5) {
            return TextViewHolder.create(viewGroup);
        } else if (viewType == -4) {
            return HeaderViewHolder.create(viewGroup);
        } else if (viewType == -3) {
            return DescriptionViewHolder.create(viewGroup);
        } else if (viewType == -2) {
            FocusListener focusListener3 = this.focusListener;
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.didomi_holder_tv_bulk_action, viewGroup, false);
            return new BulkActionViewHolder(view, focusListener3);
        } else {
            // Reached for view type 0 or any code that getItemViewType does not produce.
            throw new ClassCastException(Intrinsics.stringPlus("Unknown viewType ", viewType));
        }
    }
}
