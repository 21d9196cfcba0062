package unnamed;

import android.view.View;

/**
 * Opens the footer item shown in the menu footer's left image.
 */
public final class BottomLeftImageClickListener implements View.OnClickListener {
    public final MenuListingFragment fragment;

    public BottomLeftImageClickListener(MenuListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((MenuFooterHolder) fragment.menuState).openSlot(-1);
    }
}
