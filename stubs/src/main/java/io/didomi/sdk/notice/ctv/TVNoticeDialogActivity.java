// Stand-in for the consent SDK's TV notice activity (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.notice.ctv;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import unnamed.NoticeDismissListener;
import unnamed.TvConsentNoticeFragment;

/**
 * What the TV's UI provider (unnamed.TvNoticeController) starts to show the consent notice: it
 * hosts the TV notice (TvConsentNoticeFragment) and closes with it.
 */
public class TVNoticeDialogActivity extends FragmentActivity implements NoticeDismissListener {
    public static final String NOTICE_TAG = "io.didomi.dialog.TV_CONSENT_NOTICE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            new TvConsentNoticeFragment().show(getSupportFragmentManager(), NOTICE_TAG);
        }
    }

    @Override
    public void onNoticeDismissed() {
        finish();
    }
}
