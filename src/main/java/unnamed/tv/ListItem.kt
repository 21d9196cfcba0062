package unnamed.tv

import io.didomi.sdk.Vendor
import io.didomi.sdk.models.DeviceStorageDisclosure
import unnamed.BulkItem
import unnamed.ToggleState

/**
 * The rows of the TV vendors list (VendorListAdapter) and of a TV vendor's detail
 * (VendorDetailsAdapter), which import it: unnamed.ListItem is the purposes' rows. id() stays the
 * same for a row across rebuilds of its list, and differs from the other rows'.
 */
sealed class ListItem {
    abstract fun id(): String

    /** The space above the vendors list; (id, defaults): bit 1 of defaults for the default id. */
    class TopItem(id: String?, defaults: Int) : ListItem() {
        private val id = if (defaults and 1 != 0 || id == null) "top" else id
        override fun id() = id
    }

    /** The space below the vendors list; (id, defaults) as TopItem's. */
    class BottomItem(id: String?, defaults: Int) : ListItem() {
        private val id = if (defaults and 1 != 0 || id == null) "bottom" else id
        override fun id() = id
    }

    class DescriptionItem(@JvmField val text: String) : ListItem() {
        override fun id() = "description"
    }

    class TextItem(@JvmField val text: String) : ListItem() {
        override fun id() = "text"
    }

    class HeaderItem(@JvmField val title: String) : ListItem() {
        override fun id() = "header:$title"
    }

    class BulkActionItem(@JvmField val bulkItem: BulkItem) : ListItem() {
        override fun id() = "bulk"
    }

    class VendorItem(@JvmField val vendor: Vendor) : ListItem() {
        @JvmField
        val vendorId: String = vendor.id

        override fun id() = "vendor:$vendorId"
    }

    class TitleItem(@JvmField val title: String, @JvmField val description: String) : ListItem() {
        override fun id() = "title"
    }

    /** A button row: a press runs callback. */
    class ButtonItem(@JvmField val text: String, @JvmField val callback: () -> Unit) : ListItem() {
        override fun id() = "button:$text"
    }

    class ToggleItem(@JvmField val state: ToggleState) : ListItem() {
        override fun id() = "toggle"
    }

    class CheckboxItem(@JvmField val state: ToggleState) : ListItem() {
        override fun id() = "checkbox"
    }

    class DisclosureItem(@JvmField val disclosure: DeviceStorageDisclosure) : ListItem() {
        override fun id() = "disclosure:${disclosure.identifier}"
    }

    /** Spacer, divider and footer rows: a list may hold several, each with its own id. */
    class SpacerItem : ListItem() {
        override fun id() = "spacer@" + System.identityHashCode(this)
    }

    class DividerItem : ListItem() {
        override fun id() = "divider@" + System.identityHashCode(this)
    }

    class FooterItem : ListItem() {
        override fun id() = "footer@" + System.identityHashCode(this)
    }
}
