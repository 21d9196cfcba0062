package unnamed;

import android.net.Uri;

import lu.elletec.newmedia.rtl.ui.menu.listing.FooterItem;

/**
 * Holds the footer items of the menu screen and opens the item shown in a footer slot.
 */
public final class MenuFooterHolder implements MenuPresenter {
    public final MainViewModel viewModel;
    public MenuContract view;
    public FooterItem[] footerItems;

    public MenuFooterHolder(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Opens the link of the footer item in the given slot: -1 is the login item beside the title,
     * 0 to 2 the icon slots, which the items before the login item fill in order.
     */
    public void openSlot(final int slot) {
        if (footerItems == null) {
            return;
        }
        FooterItem loginItem = null;
        int slots = footerItems.length;
        for (int i = 0; i < footerItems.length; i++) {
            if (footerItems[i].getActionUrl().contains("login") || footerItems[i].getActionUrl().contains("gigya")) {
                loginItem = footerItems[i];
                slots = i;
                break;
            }
        }
        final FooterItem target = slot < 0 ? loginItem : slot < slots ? footerItems[slot] : null;
        if (target != null) {
            viewModel.handleUri(Uri.parse(target.getActionUrl()), true);
        }
    }
}
