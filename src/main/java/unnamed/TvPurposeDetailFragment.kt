/*
 * Fills a TV detail screen for the purpose selected in a shared PurposeViewModel, with a title, a
 * description, a read-more entry, a consent switch and a legitimate-interest checkbox. onAttach
 * must run first because it fetches the model, and onViewCreated then reads selectedPurposeData
 * and purposeToggleData once to fill each row. Rows whose data is missing or does not apply are
 * set to GONE. The listener objects are handed this fragment so they can reach the public
 * consentButton, legIntContainer and legIntCheckbox fields, which are assigned during view
 * creation.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import io.didomi.sdk.Purpose
import io.didomi.sdk.R
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import io.didomi.sdk.view.mobile.DidomiToggle

internal class TvPurposeDetailFragment : Fragment() {
    lateinit var model: PurposeViewModel
    lateinit var consentButton: View
    lateinit var legIntContainer: View
    lateinit var legIntCheckbox: AppCompatCheckBox

    /**
     * Slides ReadMoreFragment into the secondary container over this screen and adds it to the
     * back stack so Back returns here. commitAllowingStateLoss lets the commit run even after
     * state is saved, but the transaction may then be lost if the activity is restored.
     */
    fun showAdditionalInfo() {
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.didomi_enter_from_right,
                R.anim.didomi_fade_out,
                R.anim.didomi_fade_in,
                R.anim.didomi_exit_to_right_alpha,
            )
            .replace(R.id.view_secondary_container, ReadMoreFragment())
            .addToBackStack("io.didomi.dialog.TV_PURPOSE_ADDITIONAL_INFO_FRAGMENT")
            .commitAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        // The model is resolved before super.onAttach so it is set before any later lifecycle
        // callback reads it. The cast requires the holder's component to be an AppComponent2.
        val component = ComponentHolder.component
        model = (component as AppComponent2).purposeViewModelProvider.get()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.didomi_fragment_tv_purpose_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val purposeTitle = view.findViewById<TextView>(R.id.purpose_title)
        // The cast throws when no purpose is selected, so a selection must exist before this view
        // is created.
        val purpose = model.selectedPurposeData.value as Purpose
        val purposeName = model.getPurposeName(purpose)
        if (purposeName.isBlank()) {
            purposeTitle.visibility = View.GONE
        } else {
            purposeTitle.visibility = View.VISIBLE
            purposeTitle.text = purposeName
        }

        val purposeDescription = view.findViewById<TextView>(R.id.purpose_description)
        val descriptionPurpose = model.selectedPurposeData.value
        if (descriptionPurpose == null || descriptionPurpose.description.isNullOrBlank()) {
            purposeDescription.visibility = View.GONE
        } else {
            purposeDescription.visibility = View.VISIBLE
            purposeDescription.text = model.getPurposeDescription(descriptionPurpose)
        }

        val readMore = view.findViewById<View>(R.id.button_read_more)
        val divider = view.findViewById<View>(R.id.divider)
        // Read-more and its divider are shown or hidden together. Their focus, click and key
        // listeners are attached only when the legal description has non-blank text.
        if (model.getPurposeLegalDescription().isBlank()) {
            readMore.visibility = View.GONE
            divider.visibility = View.GONE
        } else {
            readMore.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE
            val textViewReadMore = view.findViewById<TextView>(R.id.text_view_read_more)
            textViewReadMore.text = model.languagesHelper.getText("read_more")
            val imageViewDetail = view.findViewById<ImageView>(R.id.image_view_detail)
            readMore.onFocusChangeListener = ReadMoreFocusListener(textViewReadMore, view, imageViewDetail)
            readMore.setOnClickListener(ReadMoreClickListener(this))
            readMore.setOnKeyListener(DpadRightListener(this))
        }

        consentButton = view.findViewById(R.id.purpose_consent)
        val purpose2 = model.selectedPurposeData.value
        // The consent row appears only for a selected purpose whose consent is not essential.
        if (purpose2 == null || !purpose2.isConsentNotEssential) {
            consentButton.visibility = View.GONE
        } else {
            val assignedSwitch = view.findViewById<DidomiTVSwitch>(R.id.purpose_item_consent_switch)
            val consentStatus = view.findViewById<TextView>(R.id.purpose_consent_status)
            val shouldRemoveCallback = model.purposeToggleData.value
            // The callback is detached while the initial state is set, so that setting cannot
            // reach ConsentSwitchCallback. It is attached again once the status label matches the
            // switch.
            assignedSwitch.callback = null
            // Example: a toggle value of ENABLED checks the switch and shows the enabled label.
            // Any other value, including null, leaves it unchecked with the disabled label.
            assignedSwitch.isChecked = shouldRemoveCallback == DidomiToggle.b.ENABLED
            consentStatus?.setText(if (assignedSwitch.isChecked) model.getEnabledLabel() else model.getDisabledLabel())
            assignedSwitch.callback = ConsentSwitchCallback(this, consentStatus)
            val textViewTitle = view.findViewById<TextView>(R.id.purpose_consent_title)
            textViewTitle.text = model.consentButtonLabel
            consentButton.onFocusChangeListener = FocusColorListener(textViewTitle, view, consentStatus)
            consentButton.setOnClickListener(SwitchClickListener(assignedSwitch))
            consentButton.visibility = View.VISIBLE
        }

        legIntContainer = view.findViewById(R.id.purpose_leg_int)
        legIntCheckbox = view.findViewById(R.id.purpose_item_leg_int_switch)
        // The container starts visible and is hidden below when no purpose is selected or
        // legitimate interest does not apply.
        legIntContainer.visibility = View.VISIBLE
        val selectdPurpData = model.selectedPurposeData.value
        if (selectdPurpData != null) {
            // All three conditions must hold. For example, a special feature that also has
            // legitimate interest still hides the row.
            if (model.isLegIntEnabled && selectdPurpData.isLegitimateInterest && !model.isSelectedPurposeSpecialFeature()) {
                val legIntTitle = view.findViewById<TextView>(R.id.purpose_leg_int_title)
                val legIntStatus = view.findViewById<TextView>(R.id.purpose_leg_int_subtitle)
                legIntCheckbox.setOnClickListener(LegIntCheckboxClickListener(this, legIntStatus))
                // Checked unless the user has objected to this purpose's legitimate interest.
                legIntCheckbox.isChecked = !model.userChoicesInfoProvider.disabledLegIntPurposes.contains(model.selectedPurposeData.value)
                // The status text follows the checkbox state set just above.
                legIntStatus.text = if (legIntCheckbox.isChecked) model.languagesHelper.getText("object_to_legitimate_interest_status_on") else model.languagesHelper.getText("object_to_legitimate_interest_status_off")
                legIntTitle.text = model.languagesHelper.getText("object_to_legitimate_interest")
                legIntContainer.onFocusChangeListener = LegIntFocusListener(this, legIntTitle, view, legIntStatus)
            } else {
                legIntContainer.visibility = View.GONE
            }
            legIntContainer.setOnClickListener(LegIntClickListener(this))
        }
        if (selectdPurpData == null) {
            legIntContainer.visibility = View.GONE
        }

        val settingsTitle = view.findViewById<TextView>(R.id.settings_title)
        // The settings header is hidden only when both the consent and legitimate-interest rows
        // are gone, so an empty section never gets a title. Otherwise it is shown in upper case.
        if (consentButton.visibility == View.GONE && legIntContainer.visibility == View.GONE) {
            settingsTitle.visibility = View.GONE
        } else {
            settingsTitle.visibility = View.VISIBLE
            settingsTitle.text = model.languagesHelper.getText("settings", CaseTransform.UPPER_CASE)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
