package unnamed;

import android.view.View;

/** The TV notice's disagree button: refuses consent, as the phone's notice does. */
public final class DisagreeClickListener implements View.OnClickListener {
    public final TvConsentNoticeFragment fragment;

    public DisagreeClickListener(TvConsentNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getModel().onDisagreeClicked();
    }
}
