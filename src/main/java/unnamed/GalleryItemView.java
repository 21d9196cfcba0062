/*
 * Abstract data binding for one gallery thumbnail. A subclass passes the inflated root and its
 * ImageView up to this class and implements setCategory, which onBindViewHolder calls with the
 * item for each position.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lu.elletec.newmedia.rtl.ui.gallery.GalleryCategoryItem;

/**
 * Data binding of widget_listing_item_gallery: one thumbnail bound to a gallery item.
 */
public abstract class GalleryItemView extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    /**
     * Nullable; the item bound to this thumbnail.
     */
    @Nullable
    public GalleryCategoryItem category;

    protected GalleryItemView(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    /**
     * Callers run executePendingBindings after this to apply the item at once.
     */
    public abstract void setCategory(@Nullable GalleryCategoryItem category);
}
