/*
 * Puts a drawable resource id into the notice fragment's logo view and makes the view visible. A
 * null value or a missing view leaves the logo untouched.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

/** Shows the app's logo drawable in the TV notice. */
public final class LogoResourceObserver implements Observer {
    public final TvConsentNoticeFragment owner;

    public LogoResourceObserver(TvConsentNoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        ImageView logoView = this.owner.logoView;
        if (logoView != null && value != null) {
            // The value must be an Integer resource id; any other type throws ClassCastException.
            logoView.setImageResource((Integer) value);
            logoView.setVisibility(View.VISIBLE);
        }
    }
}
