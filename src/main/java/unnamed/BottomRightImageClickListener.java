package unnamed;

import android.view.View;

/**
 * Opens the footer item shown in the menu footer's right image.
 */
public final class BottomRightImageClickListener implements View.OnClickListener {
    public final MenuListingFragment fragment;

    public BottomRightImageClickListener(MenuListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((MenuFooterHolder) fragment.menuState).openSlot(2);
    }
}
