package unnamed;

import android.view.View;

/**
 * Opens the footer item shown in the menu footer's title.
 */
public final class MenuTitleClickListener implements View.OnClickListener {
    public final MenuListingFragment fragment;

    public MenuTitleClickListener(MenuListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((MenuFooterHolder) fragment.menuState).openSlot(-1);
    }
}
