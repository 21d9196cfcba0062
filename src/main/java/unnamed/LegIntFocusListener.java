/*
 * Passes each focus change to a FocusColorListener that is built once from the title, row and
 * status views. It then tints the fragment's checkbox with a focused or unfocused color.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

/** The legitimate-interest row of a purpose's TV detail: its texts and checkbox dark while focused. */
public final class LegIntFocusListener implements View.OnFocusChangeListener {
    public final TvPurposeDetailFragment fragment;
    public final FocusColorListener texts;

    public LegIntFocusListener(TvPurposeDetailFragment fragment, TextView titleView, View view, TextView statusView) {
        this.fragment = fragment;
        this.texts = new FocusColorListener(titleView, view, statusView);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        texts.onFocusChange(view, hasFocus);
        // The checkbox is fetched from the fragment on every change, so it must exist whenever
        // focus moves. The tint is didomi_tv_background_a when focused and didomi_tv_checkbox
        // otherwise.
        CompoundButtonCompat.setButtonTintList(fragment.getLegIntCheckbox(), ContextCompat.getColorStateList(view.getContext(),
                hasFocus ? R.color.didomi_tv_background_a : R.color.didomi_tv_checkbox));
    }
}
