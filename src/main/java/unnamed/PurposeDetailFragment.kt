/*
 * Shows one purpose, selected in the shared PurposeViewModel, as a bottom-sheet dialog with a
 * consent toggle and, where it applies, a legitimate-interest toggle. onViewCreated copies the
 * user's current purpose choices into model.initialLegIntState before any toggle can change them.
 * Toggles then write to the model at once. The header close action and cancelling restore that
 * copy, while the save button keeps the edits. Both paths then refresh the toggle data, clear the
 * selection and update the save bar. The model is fetched in onAttach, so it is set before any
 * later callback reads it, and the view fields are nulled in onDestroyView.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.didomi.sdk.Log
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent
import io.didomi.sdk.view.HeaderView
import io.didomi.sdk.view.SaveView
import io.didomi.sdk.view.mobile.DidomiToggle

internal class PurposeDetailFragment : BottomSheetDialogFragment() {
    /**
     * Bound in onResume and unbound in onPause, so UI events are bound only while the fragment is
     * resumed.
     */
    private val eventBinder = UiBinder()
    lateinit var model: PurposeViewModel
    private var scrollView: NestedScrollView? = null
    private var saveView: SaveView? = null
    private var shadowView: View? = null

    // Restores the choices captured when the view was created, unless they are saved
    private fun commitChanges(restore: Boolean = true) {
        // With restore false the takeIf yields null and the block is skipped, so the edits made
        // through the toggles stay in userChoicesInfoProvider.
        model.initialLegIntState.takeIf { restore }?.let {
            model.userChoicesInfoProvider.disabledPurposes = it.disabledPurposesForLegIntChanges.toMutableSet()
            model.userChoicesInfoProvider.enabledPurposes = it.enabledPurposesForLegIntChanges.toMutableSet()
            model.userChoicesInfoProvider.enabledLegIntPurposes = it.disabledVendorsSavedForLegIntChanges.toMutableSet()
            model.userChoicesInfoProvider.disabledLegIntPurposes = it.enabledVendorsSavedForLegIntChanges.toMutableSet()
        }
        // Recomputes the consent toggle state from the provider after any restore, so observers of
        // purposeToggleData see the state that was kept.
        model.selectedPurposeData.value?.let {
            model.purposeToggleData.value = model.getPurposeToggleState(it)
        }
        model.clearSelection()
        updateSaveViewVisibility()
    }

    private fun updateSaveViewVisibility() {
        val purpose = model.selectedPurposeData.value
        // Essential purposes cannot be changed, so the save bar and its shadow are hidden.
        if (purpose?.isEssential == true) {
            shadowView?.visibility = View.GONE
            saveView?.visibility = View.GONE
        } else {
            shadowView?.visibility = View.VISIBLE
            saveView?.visibility = View.VISIBLE

            // True when the selected purpose is in enabledPurposes or disabledPurposes or missing
            // from vendorPurposes; no selection gives false. The result chooses between
            // saveView.b() and saveView.a().
            val continuousConsentPurposes = model.selectedPurposeData.value?.let {
                model.enabledPurposes.contains(it) ||
                        model.disabledPurposes.contains(it) ||
                        !model.vendorPurposes.contains(it)
            } ?: false
            if (continuousConsentPurposes) {
                saveView?.b()
            } else {
                saveView?.a()
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.Didomi_Theme_BottomSheetDialog
    }

    override fun onAttach(context: Context) {
        model = (ComponentHolder.component as AppComponent2).purposeViewModelProvider.get()
        super.onAttach(context)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling the dialog runs the same path as the header close action: the changes are undone.
        commitChanges()
        super.onCancel(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View.inflate(context, R.layout.didomi_fragment_purpose_detail, null)
    }

    override fun onDestroyView() {
        scrollView = null
        saveView = null
        shadowView = null

        super.onDestroyView()
    }

    override fun onPause() {
        eventBinder.unbind()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Each resume shows the sheet scrolled back to the top.
        scrollView?.scrollTo(0, 0)
        eventBinder.bind(this, model.uiProvider)
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        // Returns early when the fragment has no dialog, leaving the sheet behaviour unchanged.
        if (dialog == null) {
            return
        }
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // The sheet opens expanded and cannot be hidden by a swipe. A 5000 px peek height
            // means a collapse still leaves the sheet at full height on any screen shorter than
            // that.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = false
            behavior.peekHeight = 5000
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // toMutableSet makes new sets, so later toggle edits to the provider do not change this
        // copy. It is taken before the null check below, so it is replaced even when the dialog is
        // dismissed at once.
        model.initialLegIntState = PurposeState(model.userChoicesInfoProvider.disabledPurposes.toMutableSet(),
                model.userChoicesInfoProvider.enabledPurposes.toMutableSet(),
                model.userChoicesInfoProvider.enabledLegIntPurposes.toMutableSet(),
                model.userChoicesInfoProvider.disabledLegIntPurposes.toMutableSet())

        val purpose = model.selectedPurposeData.value
        // With no selected purpose nothing is bound: the error is logged and the dialog is
        // dismissed.
        if (purpose == null) {
            Log.e("Purpose not initialized, abort.")
            dismiss()
            return
        }

        // The header close action discards the toggle edits by restoring the copy, then dismisses.
        view.findViewById<HeaderView>(R.id.purpose_detail_header).a(model.logoResourceId, model.preferencesTitle) {
            commitChanges()
            dismiss()
        }

        val consentSwitch: DidomiToggle = view.findViewById(R.id.purpose_item_consent_switch)
        consentSwitch.let { toggle ->
            toggle.setState(model.purposeToggleData.value ?: DidomiToggle.b.UNKNOWN)
            toggle.setCallback(object : DidomiToggle.a {
                override fun a(toggle: DidomiToggle, state: DidomiToggle.b) {
                    model.setPurposeConsentState(purpose, state)
                    // Only ENABLED and DISABLED produce click events; any other state still
                    // updates the model but tracks nothing.
                    when (state) {
                        DidomiToggle.b.ENABLED -> model.trackEvent(PreferencesClickPurposeAgreeEvent(purpose.id))
                        DidomiToggle.b.DISABLED -> model.trackEvent(PreferencesClickPurposeDisagreeEvent(purpose.id))
                        else -> {
                        }
                    }
                    model.purposeToggleData.value = state

                    // Only the first call per sender instance enqueues an API event.
                    model.apiEventsRepository.trackPurposeChanged()
                    updateSaveViewVisibility()
                }
            })
        }

        view.findViewById<TextView>(R.id.purpose_title).text = model.getPurposeName(purpose)

        val descriptionView = view.findViewById<TextView>(R.id.purpose_description)
        descriptionView.text = model.getPurposeDescription(purpose)
        // Visibility depends on the raw purpose.description, while the text shown comes from
        // getPurposeDescription.
        if (purpose.description.isBlank()) {
            descriptionView.visibility = View.GONE
        }

        val descriptionLegalView = view.findViewById<TextView>(R.id.purpose_description_legal)
        if (model.getPurposeLegalDescription().isBlank()) {
            descriptionLegalView.visibility = View.GONE
        } else {
            descriptionLegalView.text = model.getPurposeLegalDescription()
        }

        view.findViewById<TextView>(R.id.purpose_consent_title).text = model.consentButtonLabel

        val consentGroup = view.findViewById<Group>(R.id.purpose_consent_group)
        // The consent group is shown only for a purpose that is not essential and whose
        // isConsentNotEssential is true.
        if (purpose?.isEssential == true || !(purpose?.isConsentNotEssential == true)) {
            consentGroup.visibility = View.GONE
        }

        // The legitimate-interest section appears only when the model enables it, the purpose is
        // legitimate-interest based and it is not a special feature. Otherwise the whole group is
        // hidden and no callback is set.
        if (model.isLegIntEnabled && purpose?.isLegitimateInterest == true && !model.isSelectedPurposeSpecialFeature()) {
            val legIntSwitch: DidomiToggle = view.findViewById(R.id.purpose_item_leg_int_switch)
            legIntSwitch.let { toggle ->
                toggle.setState(if (model.userChoicesInfoProvider.enabledLegIntPurposes.contains(purpose)) {
                    DidomiToggle.b.ENABLED
                } else {
                    DidomiToggle.b.DISABLED
                })
                toggle.setCallback(object : DidomiToggle.a {
                    override fun a(toggle: DidomiToggle, state: DidomiToggle.b) {
                        model.setLegIntState(purpose, state)
                        model.legIntToggleData.value = state

                        model.apiEventsRepository.trackPurposeChanged()
                    }
                })
            }

            view.findViewById<TextView>(R.id.purpose_leg_int_title).text = model.languagesHelper.getText("legitimate_interest")
        } else {
            view.findViewById<Group>(R.id.purpose_leg_int_group).visibility = View.GONE
        }

        // The separator between the two switches stays only when consent is revocable and
        // legitimate interest is adjustable; a null purpose makes the value false.
        val hasConsentAndLegIntSwitches = purpose?.let { fPurpose ->
            model.isConsentRevocable(fPurpose)
        } == true && purpose?.let { fPurpose ->
            model.isLegIntAdjustable(fPurpose)
        } == true
        if (!hasConsentAndLegIntSwitches) {
            view.findViewById<View>(R.id.purpose_switches_separator).visibility = View.GONE
        }

        scrollView = view.findViewById(R.id.purpose_scroll_view)

        saveView = view.findViewById(R.id.save_view)
        saveView?.let { fSaveView ->
            fSaveView.setDescriptionText(model.disabledSaveButtonDescription)
            // Saving keeps the toggle edits, skipping the restore, and then dismisses.
            fSaveView.saveButton.setOnClickListener {
                commitChanges(restore = false)
                this.dismiss()
            }
            fSaveView.saveButton.background = model.getButtonBackground()
            fSaveView.saveButton.setTextColor(model.getButtonCornerRadius())
            fSaveView.saveButton.text = model.saveButtonLabel
            // INVISIBLE keeps the logo's space in the layout, unlike GONE.
            if (model.shouldShowNotice(false)) {
                fSaveView.logoImage.visibility = View.INVISIBLE
            } else {
                fSaveView.logoImage.visibility = View.VISIBLE
            }
        }
        shadowView = view.findViewById(R.id.shadow)

        // Runs after saveView and shadowView are found, because the method only updates views that
        // are not null.
        updateSaveViewVisibility()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        fun show(fragmentManager: FragmentManager) {
            val fragment = PurposeDetailFragment()
            // commitAllowingStateLoss lets show run even after the activity's state is saved, at
            // the cost of the dialog being lost if that state is restored.
            fragmentManager.beginTransaction().add(fragment, "io.didomi.dialog.PURPOSE_DETAIL").commitAllowingStateLoss()
        }
    }
}
