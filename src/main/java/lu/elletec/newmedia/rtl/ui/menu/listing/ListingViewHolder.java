package lu.elletec.newmedia.rtl.ui.menu.listing;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.MainViewModel;

public abstract class ListingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnListingClickListener onClickListener = null;
    //region listeners

    public interface OnListingClickListener {
        void onListingClick(final View view, final int index);
    }


    //endregion

    public ListingViewHolder(@NonNull View itemView) {
        super(itemView);
        // The whole item view sends clicks to onClick, which does nothing here. Subclasses
        // override it and call handleClick to reach the listener.
        itemView.setOnClickListener(this);
    }

    public void onRelease() {
        //override in implementations
    }

    /**
     * @param view  the view that was clicked
     * @param index the listing index of the clicked view
     */
    public void handleClick(final View view, final int index) {
        // Clicks are dropped until a listener is set.
        if (onClickListener == null) return;

        onClickListener.onListingClick(view, index);
    }

    /**
     * @param listener used to detect any onClick events by the viewholder
     */
    public void setOnListingClickListener(final OnListingClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * Bind the viewModel to a cell item
     */
    public abstract void bindViewHolder(MainViewModel model, ListingItem point, int index);

    /**
     * Handle any user input here
     */
    @Override
    public void onClick(View v) {}
}
