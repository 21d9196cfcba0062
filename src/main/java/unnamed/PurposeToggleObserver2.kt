/*
 * Passes each toggle change for the selected purpose, along with its category's toggle state, to
 * the fragment's UI listener, then refreshes the fragment.
 */
package unnamed

import androidx.lifecycle.Observer

import io.didomi.sdk.purpose.common.model.PurposeCategory
import io.didomi.sdk.view.mobile.DidomiToggle

internal class PurposeToggleObserver2(private val owner: PurposeFragment) :
    Observer<DidomiToggle.b?> {

    override fun onChanged(state: DidomiToggle.b?) {

        owner.getViewModel().selectedPurposeData.value?.let {
            // Does nothing when no purpose is selected, the state is null, or legitimate interest
            // is not adjustable for it.
            if (owner.getViewModel().isLegIntAdjustable(it) && state != null) {
                val categoryState = owner.getViewModel().getCategoryToggleState(owner.getCategory() as PurposeCategory)
                owner.getUiListener()?.onPurposeToggled(
                    it.id,
                    state,
                    categoryState,
                    false
                )
                owner.refreshState()
            }
        }
    }
}
