/*
 * Abstract base for menu row holders; it adds nothing beyond ListingViewHolder's constructor.
 */
package lu.elletec.newmedia.rtl.ui.menu.listing;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class MenuViewHolder extends ListingViewHolder {
    public MenuViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
