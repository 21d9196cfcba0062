package unnamed;

import android.view.View;

/** The TV notice's agree button: consent to every purpose and vendor, as the phone's notice gives it. */
public final class AgreeClickListener implements View.OnClickListener {
    public final TvConsentNoticeFragment fragment;

    public AgreeClickListener(TvConsentNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getModel().onAgreeClicked();
    }
}
