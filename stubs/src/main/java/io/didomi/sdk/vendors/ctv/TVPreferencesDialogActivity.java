// Stand-in for the consent SDK's TV preferences activity (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.vendors.ctv;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.Didomi;
import unnamed.LastFragmentFocuser;
import unnamed.R;
import unnamed.TvPurposesFragment;
import unnamed.TvVendorsFragment;

/**
 * What the TV's UI provider (unnamed.TvNoticeController) starts to show the preferences: the
 * purposes list (unnamed.TvPurposesFragment), or with OPEN_VENDORS the vendors list
 * (unnamed.TvVendorsFragment), on the left, what it opens on the right (a purpose, its read-more,
 * a data processing; a vendor, what its detail opens), back leaving them in turn, then the
 * preferences; the focus goes to the last screen shown (LastFragmentFocuser). It finishes when
 * the preferences are hidden.
 */
public class TVPreferencesDialogActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.didomi_activity_tv_preferences);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.view_primary_container, getIntent().getBooleanExtra("OPEN_VENDORS", false) ? new TvVendorsFragment() : new TvPurposesFragment()).commitNow();
        }
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // while the right pane shows something, the D-pad stays in it: back leaves it
            ((ViewGroup) findViewById(R.id.view_primary_container)).setDescendantFocusability(getSupportFragmentManager().getBackStackEntryCount() > 0
                    ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : ViewGroup.FOCUS_AFTER_DESCENDANTS);
            getWindow().getDecorView().post(new LastFragmentFocuser(this));
        });
        getWindow().getDecorView().post(new LastFragmentFocuser(this));
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            Didomi.getInstance().hidePreferences();
        }
    }
}
