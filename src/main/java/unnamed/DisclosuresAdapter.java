/*
 * Lists a vendor's device storage disclosures by identifier from DisclosuresModel. On a press it
 * selects that entry in the model and shows DeviceStorageDisclosureFragment in the listener's
 * child fragment manager. The model is read on every count and bind, so the rows follow its
 * current disclosures.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The rows of a vendor's device storage disclosures, by name; a press opens the pager at it.
 */
public final class DisclosuresAdapter extends RecyclerView.Adapter<DisclosuresAdapter.RowHolder> {
    /**
     * Tag the pager dialog is shown under in the listener's child fragment manager.
     */
    public static final String PAGER_TAG = "io.didomi.dialog.DEVICE_STORAGE_DISCLOSURE";
    private final DisclosuresModel model;
    private final Listener listener;

    public DisclosuresAdapter(DisclosuresModel model, Listener listener) {
        this.model = model;
        this.listener = listener;
    }

    /** The screen that lists them (a fragment): the pager opens over it. */
    public interface Listener {
        FragmentManager getChildFragmentManager();

        /**
         * The selection is set before the dialog is shown, so the pager opens on the pressed
         * disclosure.
         */
        default void onDisclosureSelected(DisclosuresModel model, int position) {
            model.selectDisclosure(position);
            new DeviceStorageDisclosureFragment().show(getChildFragmentManager(), PAGER_TAG);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when the model has no disclosures, because disclosureList() returns an empty
        // list instead of null.
        return model.disclosureList().size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.didomi_holder_disclosure, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        ((TextView) holder.itemView).setText(model.disclosureList().get(position).getIdentifier());
        // The position is read at press time rather than captured at bind time, so a row that has
        // moved since binding still selects its current entry. NO_POSITION (-1) makes
        // selectDisclosure clear the selection, and the pager then opens with none.
        holder.itemView.setOnClickListener(v -> listener.onDisclosureSelected(model, holder.getBindingAdapterPosition()));
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View view) {
            super(view);
        }
    }
}
