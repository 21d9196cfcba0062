/*
 * Data binding for a gallery category tile that loads the category's image URL into its ImageView.
 * Setters and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock, and if bit 0x1 or 0x2 is set it starts an
 * image load with a placeholder. The flags are read and written only inside synchronized blocks,
 * so updates from setter threads and the binding pass are not lost.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lu.elletec.newmedia.rtl.ui.gallery.GalleryCategoryItem;

public class GalleryCategoryItemBinding extends GalleryItemView {


    /**
     * Bit 0x1 marks a changed category and bit 0x2 a full rebind; the constructor replaces the
     * initial -1 with 0x2.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final RelativeLayout container;

    public GalleryCategoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's two tagged views into an array: index 0 is the
        // container and index 1 is the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private GalleryCategoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.imageView.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);

        synchronized(this) {
            dirtyFlags  = 2l;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags  != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the category, is accepted; any other id returns false so the caller
        // knows it was not set.
        if (1 == variableId) {
            setCategory((GalleryCategoryItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(@Nullable GalleryCategoryItem Category) {
        this.category = Category;
        synchronized(this) {
            dirtyFlags  |= 0x1l;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setCategory call made during
            // binding sets a fresh bit and triggers another pass.
            dirtyFlags = this.dirtyFlags ;
            this.dirtyFlags = 0;
        }
        GalleryCategoryItem category = this.category;
        String categoryUrl = null;

        if ((dirtyFlags  & 0x3l) != 0) {



                if (category != null) {
                    // read category.url
                    categoryUrl  = category.getUrl();
                }
        }
        if ((dirtyFlags  & 0x3l) != 0) {
            ImageView imageView = this.imageView;
            // placeholder drawable shown while the image loads
            ImageLoader.getInstance().load(categoryUrl).placeholder(R.drawable.no_image_placeholder).into(imageView, null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags  = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /* flag mapping
        flag 0 (0x1l): category
        flag 1 (0x2l): null
    flag mapping end*/
}
