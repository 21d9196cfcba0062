package unnamed

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.models.DeviceStorageDisclosure
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import kotlin.Unit

// The rows of the TV vendors list (VendorListAdapter) and of a TV vendor's detail
// (VendorDetailsAdapter, which builds the switch and checkbox rows through ExtendedViewHolder and
// CheckboxViewHolder).

private fun dp(parent: ViewGroup, value: Int) = (value * parent.resources.displayMetrics.density).toInt()

/** A text row in the TV screens' text colour. */
private fun textRow(parent: ViewGroup, sp: Float = 14f) = TextView(parent.context).apply {
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setTextColor(ContextCompat.getColor(parent.context, R.color.didomi_tv_button_text))
    textSize = sp
    setPadding(0, 0, 0, dp(parent, 8))
}

/** An empty row of that height (dp), or a line of 1dp when line. */
private fun spaceRow(parent: ViewGroup, height: Int, line: Boolean = false) = View(parent.context).apply {
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(parent, height))
    if (line) setBackgroundColor(ContextCompat.getColor(parent.context, R.color.didomi_tv_checkbox))
}

private fun inflate(parent: ViewGroup, layout: Int) = LayoutInflater.from(parent.context).inflate(layout, parent, false)

/** Tells the list's focus listener when the row takes the focus. */
private fun RecyclerView.ViewHolder.reportFocus(focusListener: FocusListener) {
    itemView.setOnFocusChangeListener { view, hasFocus -> if (hasFocus) focusListener.onItemFocused(view, adapterPosition) }
}

/**
 * A row with a title, a status and a switch (didomi_holder_tv_switchable_element): a press on the
 * row presses the switch (ViewClickDelegate); its texts turn dark while it has the focus, and the
 * list's focus listener is told.
 */
open class ReadMoreOwner(rootView: View, focusListener: FocusListener) : RecyclerView.ViewHolder(rootView) {
    @JvmField
    val container: View = rootView
    val titleView: TextView = rootView.findViewById(R.id.switchable_element_title)
    val statusView: TextView = rootView.findViewById(R.id.switchable_element_status)
    val switchView: DidomiTVSwitch = rootView.findViewById(R.id.switchable_element_switch)

    init {
        rootView.setOnClickListener(ViewClickDelegate(this))
        val colours = FocusColorListener(titleView, rootView, statusView)
        rootView.setOnFocusChangeListener { view, hasFocus ->
            colours.onFocusChange(view, hasFocus)
            if (hasFocus) focusListener.onItemFocused(view, adapterPosition)
        }
    }
}

class VendorViewHolder(view: View, focusListener: FocusListener) : ReadMoreOwner(view, focusListener)

class BulkActionViewHolder(view: View, focusListener: FocusListener) : ReadMoreOwner(view, focusListener)

class TopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup) = TopViewHolder(spaceRow(parent, 16))
    }
}

class BottomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup) = BottomViewHolder(spaceRow(parent, 32))
    }
}

class SpacerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup) = SpacerViewHolder(spaceRow(parent, 16))
    }
}

class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup) = DividerViewHolder(spaceRow(parent, 1, line = true))
    }
}

/** The end of a vendor's detail, once its disclosures have loaded (or it has none). */
class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup) = LoadingViewHolder(spaceRow(parent, 32))
    }
}

class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    val textViewDelegate: Lazy<TextView> = lazy { itemView as TextView }

    fun bind(text: String) {
        textViewDelegate.value.text = text
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup) = TextViewHolder(textRow(parent))
    }
}

class DescriptionViewHolder(@JvmField val textView: TextView) : RecyclerView.ViewHolder(textView) {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup) = DescriptionViewHolder(textRow(parent, 18f))
    }
}

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(title: String) {
        (itemView as TextView).text = title
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup) = HeaderViewHolder(inflate(parent, R.layout.didomi_holder_tv_header))
    }
}

/** The vendor's name, then its description. */
class TitleDescriptionViewHolder(private val title: TextView, private val description: TextView) : RecyclerView.ViewHolder(
    android.widget.LinearLayout(title.context).apply {
        orientation = android.widget.LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(title)
        addView(description)
    }
) {
    fun bind(title: String, description: CharSequence) {
        this.title.text = title
        this.description.text = description
    }

    companion object {
        fun createView(parent: ViewGroup) = TitleDescriptionViewHolder(textRow(parent, 20f), textRow(parent))
    }
}

/** A button row: a press, or D-pad right, runs its callback. */
class ArrowViewHolder(view: View, focusListener: FocusListener) : RecyclerView.ViewHolder(view) {
    init {
        reportFocus(focusListener)
    }

    fun bind(text: String, callback: () -> Unit) {
        (itemView as Button).text = text
        itemView.setOnClickListener { callback() }
        itemView.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_UP) callback()
            keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        }
    }

    fun requestFocus() = itemView.requestFocus()

    companion object {
        fun createView(parent: ViewGroup, focusListener: FocusListener) = ArrowViewHolder(inflate(parent, R.layout.didomi_holder_tv_action), focusListener)
    }
}

/** A device storage disclosure by its identifier: D-pad right opens it (DeviceStorageKeyListener). */
class DisclosureViewHolder(view: View, focusListener: FocusListener) : RecyclerView.ViewHolder(view) {
    init {
        reportFocus(focusListener)
    }

    fun bind(disclosure: DeviceStorageDisclosure, identifier: String, navigator: NavigationListener?, disclosuresModel: DisclosuresModel) {
        (itemView as Button).text = identifier
        itemView.setOnKeyListener(DeviceStorageKeyListener(disclosuresModel, navigator, disclosure))
    }

    fun requestFocus() = itemView.requestFocus()

    companion object {
        fun createView(parent: ViewGroup, focusListener: FocusListener) = DisclosureViewHolder(inflate(parent, R.layout.didomi_holder_tv_action), focusListener)
    }
}

/** A switch or checkbox row's state, title and status as first built (their holders bind the view model's). */
class ToggleState(val checked: Boolean, val title: String, val status: String)
