/*
 * Builds each title TextView the switcher asks for, at text size 20 and in the TV button text
 * color, taken from the fragment's context.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

/** The title views of a data processing's page, which its TextSwitcher switches between. */
public final class TitleFactory implements ViewSwitcher.ViewFactory {
    public final DataProcessingDetailFragment fragment;

    public TitleFactory(DataProcessingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View makeView() {
        // requireContext throws when the fragment is not attached, so views can only be made while
        // it is.
        TextView title = new TextView(fragment.requireContext());
        title.setTextSize(20);
        title.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.didomi_tv_button_text));
        return title;
    }
}
