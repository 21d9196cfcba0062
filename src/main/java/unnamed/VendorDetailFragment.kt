/*
 * Shows the vendor selected in ConsentViewModel as a fully expanded bottom sheet. onViewCreated
 * dismisses the sheet if no vendor is selected. Otherwise it sets up consent and legitimate
 * interest toggles that write back to the model and send a change event, and fills text sections,
 * hiding each empty one along with its separator. Device storage disclosures are shown at once if
 * loading is already complete; otherwise a loader shows while a VendorObserver watches
 * model.deviceStorageComplete and model.runInBackground loads the data. onDestroy removes that
 * observer, and onDismiss refreshes the vendor's row in a parent VendorListFragment.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.didomi.sdk.Log
import io.didomi.sdk.Vendor
import io.didomi.sdk.models.DeviceStorageDisclosures
import io.didomi.sdk.view.HeaderView
import io.didomi.sdk.view.mobile.DidomiToggle

internal class VendorDetailFragment : BottomSheetDialogFragment(), DisclosuresAdapter.Listener {
    override fun getTheme(): Int = R.style.Didomi_Theme_BottomSheetDialog

    /**
     * Bound in onResume and unbound in onPause, so it is active only while the sheet is resumed.
     */
    private val uiBinder = UiBinder()
    /**
     * Set only on the loading path in onViewCreated; onDestroy uses it to remove the observer from
     * deviceStorageComplete.
     */
    var loadObserver: Observer<Boolean>? = null
    /**
     * Non-null only on the loading path, so hiding it in showDeviceStorageDisclosures does nothing
     * when disclosures were ready at once.
     */
    private var loader: ProgressBar? = null

    lateinit var model: ConsentViewModel

    lateinit var disclosuresModel: DisclosuresModel

    lateinit var uiProvider: UiProvider

    override fun onAttach(context: Context) {
        // All three lateinit fields are read in onViewCreated and showDeviceStorageDisclosures, so
        // they must be set before the view exists.
        ComponentHolder.getComponent().apply {
            model = consentViewModelProvider.get()
            disclosuresModel = disclosuresModelProvider.get()
            uiProvider = uiProviderProvider.get()
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent and returned as the fragment root.
        return View.inflate(context, R.layout.didomi_fragment_vendor_detail, null)
    }

    override fun onDestroy() {
        loadObserver?.let {
            // The observer is removed explicitly and the field cleared, so a later call has
            // nothing left to remove.
            model.deviceStorageComplete.removeObserver(it)
            loadObserver = null
        }
        loader = null
        super.onDestroy()
    }

    /**
     * Refreshes this vendor's row in the parent list so toggle changes show once the sheet closes.
     * This is skipped when no vendor is selected or the parent is not a VendorListFragment.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Notify the vendor change in the vendor list, if we can find it
        val vendor = model.selectedVendor.value ?: return
        (parentFragment as? VendorListFragment)?.vendorsRecyclerView?.adapter?.let { adapter ->
            (adapter as? VendorAdapter)?.notifyVendorChanged(vendor)
        }
    }

    override fun onPause() {
        uiBinder.unbind()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        uiBinder.bind(this, uiProvider)
    }

    override fun onStart() {
        super.onStart()
        // Show the sheet fully expanded and keep it from being hidden by dragging
        val behavior = BottomSheetBehavior.from<View>(requireDialog().findViewById(R.id.design_bottom_sheet))
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isHideable = false
        behavior.peekHeight = 5000
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A Vendor should always be set during fragment creation
        val vendor: Vendor = model.selectedVendor.value ?: run {
            // Returning here skips all view setup, so none of the sections below run without a
            // vendor.
            Log.e("Vendor not initialized, abort")
            dismiss()
            return
        }

        // header, closing the dialog from its callback
        view.findViewById<HeaderView>(R.id.vendor_detail_header).a(model.logoResourceId, model.texts.headerTitle.value) {
            dismiss()
        }

        // vendor consent switches
        view.findViewById<DidomiToggle>(R.id.vendor_consent_dataprocessing_switch).let {
            // Falls back to the UNKNOWN state when the model has no consent state for the vendor.
            it.state = model.selectedVendorConsentState.value ?: DidomiToggle.b.UNKNOWN
            it.setCallback(object : DidomiToggle.a {
                override fun a(
                    previewButton: DidomiToggle,
                    state: DidomiToggle.b,
                ) {
                    // The new state is stored in the model before the change event is sent.
                    model.setSelectedVendorConsentState(state)
                    model.sendVendorChangedEvent()
                }
            })
        }
        view.findViewById<DidomiToggle>(R.id.vendor_li_dataprocessing_switch).let {
            // Outside TCF mode the toggle is hidden, but its callback is still attached; in TCF
            // mode a null state leaves the toggle as inflated.
            if (!model.isTcfMode()) {
                it.visibility = View.GONE
            } else {
                model.selectedVendorLegIntState.value?.let { state ->
                    it.state = state
                }
            }
            it.setCallback(object : DidomiToggle.a {
                override fun a(
                    previewButton: DidomiToggle,
                    state: DidomiToggle.b,
                ) {
                    model.setSelectedVendorLegIntState(state)
                    model.sendVendorChangedEvent()
                }
            })
        }

        // vendor title
        view.findViewById<TextView>(R.id.vendor_title).text = vendor.name

        // vendor consent data processing
        view.findViewById<Group>(R.id.vendor_consent_dataprocessing_header)
            .also { vendorConsentDataProcessingGroup ->
                val vendorConsentDataProcessingTitle =
                    view.findViewById<TextView>(R.id.vendor_consent_dataprocessing_title)
                val vendorConsentDataProcessingList =
                    view.findViewById<TextView>(R.id.vendor_consent_dataprocessing_list)
                // Null exactly when the vendor has no consent purposes; when non-null it always
                // holds the title and the formatted list.
                val labels = model.getPurposes(vendor).takeIf { it.isEmpty().not() }?.let {
                    arrayOf(
                        model.texts.dataProcessingConsent,
                        DataProcessingListFormatter.format(model.languagesHelper, it),
                    )
                }
                if (labels == null || labels.size != 2) {
                    // With no consent purposes, TCF mode hides the whole header group, while other
                    // modes keep the title text; both hide the list and separator.
                    if (model.isTcfMode()) {
                        vendorConsentDataProcessingGroup.visibility = View.GONE
                    } else {
                        vendorConsentDataProcessingTitle.text = model.texts.dataProcessingConsent
                    }
                    vendorConsentDataProcessingList.visibility = View.GONE
                    view.findViewById<View>(R.id.vendor_consent_separator).visibility = View.GONE
                } else {
                    vendorConsentDataProcessingTitle.text = labels[0]
                    vendorConsentDataProcessingList.text = labels[1]
                }
            }

        // vendor legit interest data processing
        view.findViewById<Group>(R.id.vendor_li_dataprocessing_header)
            .also { vendorLegitimateInterestDataProcessingGroup ->
                val vendorLegitimateInterestDataProcessingTitle =
                    view.findViewById<TextView>(R.id.vendor_li_dataprocessing_title)
                val vendorLegitimateInterestDataProcessingList =
                    view.findViewById<TextView>(R.id.vendor_li_dataprocessing_list)
                // Same pattern for legitimate interest purposes, but an empty result hides the
                // group in every mode.
                val vendorLegitimateInterestDataProcessingLabels = model.getLegIntPurposes(vendor).takeIf {
                    it.isNotEmpty()
                }?.let {
                    arrayOf(
                        model.texts.legitimateInterest,
                        DataProcessingListFormatter.format(model.languagesHelper, it),
                    )
                }
                if (vendorLegitimateInterestDataProcessingLabels == null || vendorLegitimateInterestDataProcessingLabels.size != 2) {
                    vendorLegitimateInterestDataProcessingGroup.visibility = View.GONE
                    vendorLegitimateInterestDataProcessingList.visibility = View.GONE
                    view.findViewById<View>(R.id.vendor_li_separator).visibility = View.GONE
                } else {
                    vendorLegitimateInterestDataProcessingTitle.text = vendorLegitimateInterestDataProcessingLabels[0]
                    vendorLegitimateInterestDataProcessingList.text = vendorLegitimateInterestDataProcessingLabels[1]
                }
            }

        // vendor additional data processing
        view.findViewById<TextView>(R.id.vendor_additional_dataprocessing_title)
            .also { vendorAdditionalDataProcessingTitle ->
                val vendorAdditionalDataProcessingList =
                    view.findViewById<TextView>(R.id.vendor_additional_dataprocessing_list)
                // This section is gated on storage disclosures; its list comes from the vendor
                // repository's additional data processing.
                if (model.hasStorageDisclosures(vendor)) {
                    vendorAdditionalDataProcessingTitle.text = model.texts.additionalDataProcessing
                    val dataList = model.vendorRepository.getAdditionalDataProcessing(vendor)
                    vendorAdditionalDataProcessingList.text =
                        DataProcessingListFormatter.format(model.languagesHelper, dataList)
                } else {
                    vendorAdditionalDataProcessingTitle.visibility = View.GONE
                    vendorAdditionalDataProcessingList.visibility = View.GONE
                    view.findViewById<View>(R.id.vendor_additional_dataprocessing_separator).visibility = View.GONE
                }
            }

        // vendor essential purposes
        view.findViewById<TextView>(R.id.vendor_essential_purposes_title).also { vendorEssentialPurposesTitle ->
            val vendorEssentialPurposesList = view.findViewById<TextView>(R.id.vendor_essential_purposes_list)
            // Shown only when the vendor has essential purposes; otherwise the title, list and
            // separator are all hidden.
            if (model.hasEssentialPurposes(vendor)) {
                vendorEssentialPurposesTitle.text = model.texts.requiredDataProcessing
                val dataList =
                    model.vendorRepository.getEssentialPurposes(vendor)
                vendorEssentialPurposesList.text = DataProcessingListFormatter.format(model.languagesHelper, dataList)
            } else {
                vendorEssentialPurposesTitle.visibility = View.GONE
                vendorEssentialPurposesList.visibility = View.GONE
                view.findViewById<View>(R.id.vendor_essential_purposes_separator).visibility = View.GONE
            }
        }

        // vendor privacy policy
        view.findViewById<TextView>(R.id.vendor_privacy_policy_disclaimer).also { vendorPrivacyPolicyDisclaimer ->
            vendorPrivacyPolicyDisclaimer.text = ClassUtils.htmlToText(model.getDisclaimer(vendor))
            vendorPrivacyPolicyDisclaimer.movementMethod = LinkMovementMethod.getInstance()

            // Link color is overridden only when the theme defines a description color; otherwise
            // the default link color stays.
            if (model.hasThemeDescription.value) {
                vendorPrivacyPolicyDisclaimer.setLinkTextColor(model.themeDescriptionColor.value)
            }
        }

        // Device storage
        view.findViewById<TextView>(R.id.vendor_cookies_section_title).also { cookiesTitle ->
            val cookiesLabel = view.findViewById<TextView>(R.id.vendor_cookies_section_disclaimer)
            // The title shows if the vendor has a storage description or a disclosure URL; the
            // label needs the description, so a vendor with only a URL gets the title alone.
            if (vendor.hasStorageDescription() || vendor.deviceStorageDisclosureUrl != null) {
                cookiesTitle.text = model.texts.cookiesSectionTitle.value
                if (vendor.hasStorageDescription()) {
                    cookiesLabel.text = model.getStorageDescription(vendor)
                } else {
                    cookiesLabel.visibility = View.GONE
                }
            } else {
                cookiesTitle.visibility = View.GONE
                cookiesLabel.visibility = View.GONE
            }
        }

        // Only an exact true counts as complete; null or false takes the loading path.
        if (model.deviceStorageComplete.value == true) {
            showDeviceStorageDisclosures(view, vendor)
        } else {
            view.findViewById<ProgressBar>(R.id.vendor_device_storage_disclosures_loader).also {
                loader = it
                it?.visibility = View.VISIBLE
            }

            // Registered with the fragment as lifecycle owner and kept in loadObserver so
            // onDestroy can remove it.
            val observer = VendorObserver(this, view, vendor)
            model.deviceStorageComplete.observe(this, observer)
            loadObserver = observer

            // Loading starts only after the observer is registered, so the observer is in place
            // when the value changes.
            model.runInBackground(vendor)
        }
    }

    fun showDeviceStorageDisclosures(view: View, vendor: Vendor) {
        // The loader is hidden first, whether or not a list follows.
        loader?.visibility = View.GONE
        val recyclerView =
            view.findViewById<RecyclerView>(R.id.vendor_device_storage_disclosures_list)
        if (!model.hasDeviceStorageDisclosures(vendor)) {
            recyclerView.visibility = View.GONE
            return
        }

        // The cast needs deviceStorageDisclosures to be non-null; reaching this line depends on
        // the hasDeviceStorageDisclosures check above.
        val disclosures = vendor.deviceStorageDisclosures as DeviceStorageDisclosures
        val mainLabel = vendor.name

        // The shared DisclosuresModel is filled before the adapter is built from it.
        disclosuresModel.vendorName = mainLabel
        disclosuresModel.disclosures = disclosures

        // This fragment is passed as the adapter's DisclosuresAdapter.Listener.
        val disclosuresAdapter = DisclosuresAdapter(disclosuresModel, this)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = disclosuresAdapter
        recyclerView.visibility = View.VISIBLE
    }

    companion object {
        const val initialValue = 0
    }
}
