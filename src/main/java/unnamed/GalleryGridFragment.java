/*
 * Reads a gallery category and label from its arguments in onCreate, then builds a three-column
 * RecyclerView in code. The grid's adapter draws one data-bound thumbnail for each item of the
 * category. A tap on a cell calls openPhoto with that cell's current adapter position. openPhoto
 * packs the position, the category and the label into a new bundle and asks the activity's
 * fragment navigator to add the detail fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.color.MaterialColors;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import lu.elletec.newmedia.rtl.ui.gallery.GalleryCategory;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * Grid of a gallery's thumbnails (arguments "galleryCategory" and "galleryLabel"); a tap opens the
 * detail pager at that photo.
 */
public class GalleryGridFragment extends GalleryFragment {
    /**
     * Null when the argument is missing; the adapter then reports zero items, so binding never
     * reaches category.getItem.
     */
    public GalleryCategory category;
    public String label;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment was given no arguments at all.
        category = requireArguments().getParcelable("galleryCategory");
        label = requireArguments().getString("galleryLabel");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(inflater.getContext());
        // Three columns, with each thumbnail taking one span.
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        grid.setAdapter(new ThumbnailAdapter());
        // The grid is made in code with no layout, so it takes the theme's colorBackground here.
        grid.setBackgroundColor(MaterialColors.getColor(grid, android.R.attr.colorBackground));
        return grid;
    }

    /**
     * Opens GalleryDetailFragment on the same category at the given photo.
     */
    public final void openPhoto(int position) {
        // viewModel comes from the base class. With no navigator the tap does nothing.
        Navigator navigator = viewModel.navigator;
        if (navigator == null) {
            return;
        }
        GalleryDetailArgs args = new GalleryDetailArgs(position);
        // The detail screen reads other keys than this one: "category" through the Parceler
        // bundler and "label", not "galleryCategory" and "galleryLabel".
        new ParcelerArgsBundler().put("category", category, args.bundle);
        args.bundle.putString("label", label);
        Fragment fragment = new GalleryDetailFragment();
        fragment.setArguments(args.bundle);
        ((ActivityMain) navigator).fragmentNavigator.addFragment(fragment, "gallery_detail");
    }

    public final class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            GalleryItemView binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.widget_listing_item_gallery, parent, false);
            // Anonymous holder; the binding is found again from itemView in onBindViewHolder
            // instead of being kept here.
            return new RecyclerView.ViewHolder(binding.getRoot()) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GalleryItemView binding = DataBindingUtil.getBinding(holder.itemView);
            binding.setCategory(category.getItem(position));
            binding.executePendingBindings();
            // The position is read when the tap happens, not at bind time, so an item that has
            // moved still opens its own photo.
            holder.itemView.setOnClickListener(v -> openPhoto(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // A null category gives an empty grid.
            return category == null ? 0 : category.getItemCount();
        }
    }
}
