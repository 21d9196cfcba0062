package unnamed;

import android.view.View;

/** The legitimate-interest row of a purpose's TV detail: a press presses its checkbox. */
public final class LegIntClickListener implements View.OnClickListener {
    public final TvPurposeDetailFragment fragment;

    public LegIntClickListener(TvPurposeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getLegIntCheckbox().performClick();
    }
}
