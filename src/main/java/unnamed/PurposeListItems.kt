package unnamed

import io.didomi.sdk.Purpose
import io.didomi.sdk.h1
import io.didomi.sdk.view.mobile.DidomiToggle

/**
 * A row of the purposes list: a purpose or a category of purposes (type), with its texts, its
 * switch state and the labels of that switch (actionLabels: what a press does, by state;
 * stateLabels: the state itself).
 */
internal data class PurposeItem(
    private val itemId: Long,
    private val itemType: ListItem.ItemType,
    val dataId: String,
    val textColor: Int,
    val iconId: Int,
    val title: String,
    val essentialLabel: String,
    val isEssential: Boolean,
    val detailLabel: String,
    var state: DidomiToggle.b,
    val actionLabels: List<String>,
    val stateLabels: List<String>,
    val animateState: Boolean
) : ListItem {
    override fun getId(): Long = itemId

    override fun getType(): ListItem.ItemType = itemType
}

/** The row that switches every purpose at once. */
internal data class BulkActionItem(
    val essentialLabel: String?,
    val title: String,
    val switchLabel: String,
    val state: DidomiToggle.b,
    val actionLabels: List<String>,
    val stateLabels: List<String>,
    val allEnabled: Boolean
) : ListItem {
    override fun getId(): Long = -2L

    override fun getType(): ListItem.ItemType = ListItem.ItemType.BulkAction
}

/** Orders purposes by their name in the language shown. */
internal class PurposeComparator(private val languagesHelper: TextResolver) : Comparator<Purpose> {
    override fun compare(first: Purpose, second: Purpose): Int =
        languagesHelper.getText(first.name).compareTo(languagesHelper.getText(second.name), ignoreCase = true)
}

/** Orders data processings by their translated names. */
internal class TranslationMapper(private val translations: Map<h1, String>) : Comparator<h1> {
    override fun compare(first: h1, second: h1): Int =
        (translations[first] ?: "").compareTo(translations[second] ?: "", ignoreCase = true)
}

/** The key of a data processing's name among the SDK's texts. */
internal fun dataProcessingLabel(dataProcessing: h1): String = dataProcessing.name
