package unnamed;

import android.view.View;

/**
 * Opens the footer item shown in the menu footer's second middle image.
 */
public final class MiddleImageTwoClickListener implements View.OnClickListener {
    public final MenuListingFragment fragment;

    public MiddleImageTwoClickListener(MenuListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((MenuFooterHolder) fragment.menuState).openSlot(1);
    }
}
