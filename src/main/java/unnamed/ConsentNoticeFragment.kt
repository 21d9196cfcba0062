/*
 * Shows the consent notice as a dialog whose width is capped on wide screens. onAttach takes a
 * UiProvider and a NoticeViewModel from the shared component. onCreateView binds a NoticeView
 * whose button callbacks go to the model or open the preferences screen. Between onResume and
 * onPause a job collects the UI display state and dismisses the dialog when that state turns
 * false.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import io.didomi.sdk.Didomi
import io.didomi.sdk.exceptions.DidomiNotReadyException
import kotlinx.coroutines.Job

internal class ConsentNoticeFragment : AppCompatDialogFragment() {

    override fun getTheme(): Int = R.style.Didomi_Theme_Dialog

    /**
     * Set in onResume and cancelled in onPause, so the display state is collected only while the
     * fragment is resumed.
     */
    private var uiJob: Job? = null
    lateinit var uiProvider: UiProvider

    lateinit var model: NoticeViewModel

    override fun onAttach(context: Context) {
        // Both lateinit fields are read in onCreateView and by the listener, so they must be
        // assigned here, before any view is created.
        ComponentHolder.getComponent().apply {

            uiProvider = uiProviderProvider.get()
            model = provideNoticeViewModel()
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.didomi_fragment_consent_notice, container, false)

        NoticeView(view, model, listener).bind()

        return view
    }

    override fun onPause() {
        uiJob?.cancel(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Only a false value acts, and it dismisses the notice; true values are ignored.
        uiJob = collectWithLifecycle(this, uiProvider.displayState()) {
            if (!it) {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        requireDialog().window?.apply {
            val size = Point()
            requireActivity().windowManager.defaultDisplay.getSize(size)
            val maxWidth = requireContext().resources.getDimensionPixelOffset(R.dimen.didomi_notice_popup_max_width)
            attributes = attributes.apply {
                // For example, if the max width resolves to 600 px, a 480 px screen gets
                // MATCH_PARENT and a 1080 px screen gets 600 px.
                width = if (size.x < maxWidth) ViewGroup.LayoutParams.MATCH_PARENT else maxWidth
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Initialized when the fragment is constructed, so it already exists when onCreateView passes
     * it to NoticeView.
     */
    private val listener = object : NoticeView.Listener {

        override fun onDisagreeClicked() {
            model.onDisagreeClicked()
        }

        override fun onPreferencesClicked() {
            try {
                // If the SDK is not ready, the exception is only printed and the click has no
                // other effect.
                Didomi.getInstance().showPreferences(activity, "vendors")
            } catch (e: DidomiNotReadyException) {
                e.printStackTrace()
            }
        }

        override fun onMoreInfoClicked() {
            // The model is told first, so this call happens even when showPreferences throws.
            model.onMoreInfoClicked()
            try {
                Didomi.getInstance().showPreferences(activity)
            } catch (e: DidomiNotReadyException) {
                e.printStackTrace()
            }
        }

        override fun onAgreeClicked() {
            model.onAgreeClicked()
        }
    }
}
