/*
 * Makes the TextViews that a data processing page's TextSwitcher swaps between, each coloured with
 * the TV button text colour taken from the fragment's context.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

/** The description views of a data processing's page, which its TextSwitcher switches between. */
public final class DescriptionFactory implements ViewSwitcher.ViewFactory {
    public final DataProcessingDetailFragment fragment;

    public DescriptionFactory(DataProcessingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View makeView() {
        // Both requireContext() calls throw IllegalStateException if the switcher asks for a view
        // while the fragment is detached.
        TextView description = new TextView(fragment.requireContext());
        description.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.didomi_tv_button_text));
        return description;
    }
}
