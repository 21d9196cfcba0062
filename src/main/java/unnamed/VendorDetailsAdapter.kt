/*
 * Builds a flat, ordered list of rows for one vendor's detail screen and shows them in a
 * RecyclerView. It starts with the title and disclaimer, then optional action buttons, settings
 * toggles, the storage description and device-storage disclosures. Each row kind maps to a fixed
 * negative view type, which picks the holder that is created and how it is bound. Button callbacks
 * act only when the navigator is a VendorDetailsFragment.FragmentObserver. If device storage is
 * not loaded yet, the model loads it in the background and the disclosures section is appended
 * later with a full refresh.
 */
package unnamed

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.didomi.sdk.Vendor
import io.didomi.sdk.models.DeviceStorageDisclosures
import unnamed.tv.ListItem

import java.util.Locale
import kotlin.Unit

/**
 * The adapter owns the item list; the model supplies vendor data, texts and the position that
 * should regain focus.
 */
internal class VendorDetailsAdapter(
    private val model: VendorDetailsViewModel,
    private val disclosuresModel: DisclosuresModel,
    private val focusListener: FocusListener,
    @JvmField val navigator: NavigationListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index in this list equals adapter position; getItemViewType and onBindViewHolder both read
     * it by position.
     */
    private var items: MutableList<ListItem> = mutableListOf()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Items are built before stable ids are turned on; setHasStableIds must run before any
     * observer is registered, which holds inside init.
     */
    init {
        displayItems()
        setHasStableIds(true)
    }

    private fun displayItems() {
        // With no selected vendor, the list stays empty and getItemCount returns 0.
        val vendor = model.selectedVendor.value ?: return
        run {
            // Clearing first keeps a repeated call from duplicating rows.
            items.clear()
            items.add(
                ListItem.TitleItem(
                    vendor.name,
                    description = ClassUtils.htmlToText(model.getDisclaimer(vendor)).replace("</?a[^>]*>".toRegex(), "")
                )
            )
            // The privacy button appears only for a non-blank URL.
            if (!vendor.privacyPolicyUrl.isBlank()) {
                items.add(
                    ListItem.ButtonItem(
                        model.languagesHelper.getText(
                            "vendor_privacy_policy_button_title",
                            CaseTransform.NONE, mapOf("{vendorName}" to vendor.name)
                        )
                    ) {
                        // With a null navigator, or one of another type, tapping the button does
                        // nothing.
                        navigator?.run {
                            if (this is VendorDetailsFragment.FragmentObserver) {
                                fragment.showTvVendorPrivacy()
                            }
                        }
                    }
                )
            }
            if (vendor.isIABVendor()) {
                items.add(
                    ListItem.ButtonItem(
                        model.languagesHelper.getText("vendor_iab_transparency_button_title")
                    ) {
                        navigator?.run {
                            if (this is VendorDetailsFragment.FragmentObserver) {
                                fragment.showVendorIabTransparencyDialog()
                            }
                        }
                    }
                )
            }
            // A spacer and an upper-cased header separate the buttons from the settings rows.
            items.add(ListItem.SpacerItem())
            items.add(
                ListItem.HeaderItem(
                    model.languagesHelper.getText("settings", CaseTransform.UPPER_CASE)
                )
            )
            if (model.hasConsentPurposes(vendor)) {
                items.add(
                    ListItem.ToggleItem(
                        ToggleState(
                            false,
                            model.texts.dataProcessingConsent,
                            model.languagesHelper.getText("consent_off")
                        )
                    )
                )
            }
            if (model.hasLegIntPurposes(vendor)) {
                items.add(
                    ListItem.CheckboxItem(
                        ToggleState(
                            false,
                            model.texts.legitimateInterest,
                            model.getDisabledLabel()
                        )
                    )
                )
            }
            // Here the purposes button depends on the vendor having any purposes, not on which
            // kind it has.
            if (model.hasAnyPurposes(vendor)) {
                items.add(
                    ListItem.ButtonItem(
                        model.languagesHelper.getText("purposes")
                    ) {
                        navigator?.run {
                            if (this is VendorDetailsFragment.FragmentObserver) {
                                fragment.showVendorPurposes()
                            }
                        }
                    }
                )
            }
            if (model.hasEssentialPurposes(vendor)) {
                items.add(
                    ListItem.ButtonItem(
                        model.texts.requiredDataProcessing
                    ) {
                        navigator?.run {
                            if (this is VendorDetailsFragment.FragmentObserver) {
                                fragment.openEssentialsDateFragment()
                            }
                        }
                    }
                )
            }
            if (vendor.hasStorageDescription()) {
                items.add(ListItem.DividerItem())
                // A null storage description still yields a text row, shown empty.
                items.add(ListItem.TextItem(model.getStorageDescription(vendor) ?: ""))
            }
            // The disclosures section is added now only if loading has finished; otherwise the
            // list ends here for now, the navigator is asked to observe changes, and the model
            // loads in the background.
            if (model.deviceStorageComplete.value == true) {
                addDeviceStorageItems(vendor)
            } else {
                navigator?.observeChangesForInfinityLoading()
                model.runInBackground(vendor)
            }
        }
    }

    override fun getItemCount() = items.size
    /**
     * Ids come from hashing each item's id(), so items whose ids hash equally share a stable id.
     */
    override fun getItemId(position: Int): Long = items[position].id().hashCode().toLong()

    // Each kind of list item has its own negative view type
    override fun getItemViewType(position: Int): Int {
        // Any unlisted item type yields 0, which onCreateViewHolder rejects by throwing.
        return when (items[position]) {
            is ListItem.TitleItem -> -7
            is ListItem.DisclosureItem -> -17
            is ListItem.ButtonItem -> -8
            is ListItem.HeaderItem -> -4
            is ListItem.ToggleItem -> -11
            is ListItem.CheckboxItem -> -9
            is ListItem.SpacerItem -> -10
            is ListItem.TextItem -> -15
            is ListItem.DividerItem -> -14
            is ListItem.FooterItem -> -12
            else -> 0
        }
    }

    /**
     * Each code here must match the one returned by getItemViewType for the same item type, or
     * creation throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            -7 -> TitleDescriptionViewHolder.createView(
                parent
            )
            -8 -> ArrowViewHolder.createView(
                parent,
                focusListener
            )
            -4 -> HeaderViewHolder.create(parent)
            -11 -> ExtendedViewHolder.createView(
                parent,
                focusListener
            )
            -9 -> CheckboxViewHolder.createView(
                parent,
                focusListener
            )
            -14 -> DividerViewHolder.create(parent)
            -10 -> SpacerViewHolder.create(parent)
            -15 -> TextViewHolder.create(parent)
            -17 -> DisclosureViewHolder.createView(
                parent,
                focusListener
            )
            -12 -> LoadingViewHolder.create(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }

    /**
     * Each cast relies on the view type mapping, so the holder kind always matches the item at
     * that position; DividerViewHolder and LoadingViewHolder match no branch and are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleDescriptionViewHolder -> (items[position] as ListItem.TitleItem).let {
                holder.bind(
                    it.title,
                    it.description
                )
            }
            is ArrowViewHolder -> (items[position] as ListItem.ButtonItem).let {
                holder.bind(
                    it.text,
                    it.callback
                )
                // Focus is restored only on the row whose position the model recorded.
                if (position == model.focusedPosition) holder.requestFocus()
            }
            is HeaderViewHolder -> (items[position] as ListItem.HeaderItem).let {
                holder.bind(
                    it.title
                )
            }
            is ExtendedViewHolder -> {
                // Toggle and checkbox holders read their state from the model, not from the item's
                // ToggleState.
                holder.bind(model, navigator)
                if (position == model.focusedPosition) holder.requestFocus()
            }
            is CheckboxViewHolder -> {
                holder.bind(model, navigator)
                // Unlike the other holders, this one focuses its itemView directly.
                if (position == model.focusedPosition) holder.itemView.requestFocus()
            }
            is TextViewHolder -> (items[position] as ListItem.TextItem).let {
                holder.bind(
                    it.text
                )

            }
            is DisclosureViewHolder -> {
                val disclosure = (items[position] as ListItem.DisclosureItem).disclosure
                // A disclosure without an identifier is not bound at all.
                disclosure.identifier?.let {
                    holder.bind(
                        disclosure,
                        it,
                        navigator,
                        disclosuresModel
                    )
                    if (position == model.focusedPosition) holder.requestFocus()
                }
            }
            is SpacerViewHolder -> Unit
        }
    }

    private fun addDeviceStorageItems(vendor: Vendor) {
        // A vendor with no disclosures gets only a closing footer, and no data-set notification is
        // sent on this path.
        if (!model.hasDeviceStorageDisclosures(vendor)) {
            items.add(ListItem.FooterItem())
            return
        }
        // If a storage description was already shown, its divider and text already separate this
        // section, so the spacer is skipped.
        if (!vendor.hasStorageDescription()) {
            items.add(ListItem.SpacerItem())
        }

        disclosuresModel.run {
            vendorName = vendor.name
            // The model's vendor name and disclosures are overwritten for this vendor before the
            // list is requested; the cast throws if the value has another type.
            disclosures = vendor.deviceStorageDisclosures as DeviceStorageDisclosures
            // If disclosureList returns null, nothing is appended, including the footer, and no
            // refresh is sent.
            disclosureList()?.let { disclosures ->
                items.add(ListItem.HeaderItem(title = model.texts.cookiesSectionTitle.value.uppercase(Locale.ENGLISH)))
                items.addAll(disclosures.map { ListItem.DisclosureItem(it) })
                items.add(ListItem.FooterItem())
                // A full refresh is needed because rows are appended after the adapter may already
                // be displaying the earlier list.
                notifyDataSetChanged()
            }
        }
    }
}
