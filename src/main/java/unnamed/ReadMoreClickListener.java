package unnamed;

import android.view.View;

/** The read-more row of a purpose's TV detail: a press opens the purpose's legal description. */
public final class ReadMoreClickListener implements View.OnClickListener {
    public final TvPurposeDetailFragment fragment;

    public ReadMoreClickListener(TvPurposeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showAdditionalInfo();
    }
}
