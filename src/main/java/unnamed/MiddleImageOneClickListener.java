package unnamed;

import android.view.View;

/**
 * Opens the footer item shown in the menu footer's first middle image.
 */
public final class MiddleImageOneClickListener implements View.OnClickListener {
    public final MenuListingFragment fragment;

    public MiddleImageOneClickListener(MenuListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((MenuFooterHolder) fragment.menuState).openSlot(0);
    }
}
