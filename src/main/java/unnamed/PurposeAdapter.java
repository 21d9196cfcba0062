package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.view.mobile.DidomiToggle;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a purposes list: a purpose or a category with its switch (an essential one shows
 * its label instead, and can't be switched), then the footer's text. A press on a row opens it.
 */
public final class PurposeAdapter extends RecyclerView.Adapter<PurposeAdapter.RowHolder> {
    private final List<ListItem> items = new ArrayList<>();
    private final Listener listener;

    public PurposeAdapter(Listener listener) {
        this.listener = listener;
    }

    /** What the user does on a row. */
    public interface Listener {
        void onItemOpened(PurposeItem item);

        void onItemToggled(PurposeItem item, DidomiToggle.b state);
    }

    public void setItems(List<? extends ListItem> rows) {
        items.clear();
        items.addAll(rows);
        notifyDataSetChanged();
    }

    /** A purpose's switch changed elsewhere (its detail): its row shows the state given. */
    public void onPurposeToggled(String purposeId, DidomiToggle.b state, DidomiToggle.b categoryState, boolean animate) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof PurposeItem) {
                PurposeItem item = (PurposeItem) items.get(i);
                if (item.getType() == ListItem.ItemType.Purpose && item.getDataId().equals(purposeId)) {
                    item.setState(state);
                    notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType().ordinal();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == ListItem.ItemType.Footer.ordinal() ? R.layout.didomi_holder_purpose_footer : R.layout.didomi_holder_purpose;
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        ListItem row = items.get(position);
        if (row instanceof PurposeFooterItem) {
            ((TextView) holder.itemView).setText(((PurposeFooterItem) row).label);
            return;
        }
        PurposeItem item = (PurposeItem) row;
        TextView title = holder.itemView.findViewById(R.id.purpose_item_title);
        title.setText(item.getTitle());
        title.setTextColor(item.getTextColor());
        TextView essential = holder.itemView.findViewById(R.id.purpose_item_essential);
        essential.setText(item.getEssentialLabel());
        essential.setVisibility(item.isEssential() ? View.VISIBLE : View.GONE);
        DidomiToggle toggle = holder.itemView.findViewById(R.id.purpose_item_switch);
        toggle.setVisibility(item.isEssential() ? View.GONE : View.VISIBLE);
        toggle.setState(item.getState());
        toggle.setContentDescription(item.getStateLabels().get(item.getState().ordinal()));
        toggle.setCallback((view, state) -> listener.onItemToggled(item, state));
        holder.itemView.setContentDescription(item.getDetailLabel());
        holder.itemView.setOnClickListener(v -> listener.onItemOpened(item));
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View view) {
            super(view);
        }
    }
}
