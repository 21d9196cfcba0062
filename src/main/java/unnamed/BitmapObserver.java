/*
 * Observes a live bitmap value for the consent notice fragment and mirrors it into the fragment's
 * logo view: a bitmap is shown and made visible, a null hides the view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

public final class BitmapObserver implements Observer {
    public final TvConsentNoticeFragment owner;

    public BitmapObserver(TvConsentNoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        TvConsentNoticeFragment owner = this.owner;
        Bitmap newLogo = (Bitmap) value;

        // A null value collapses the view with GONE; a missing logo view makes either branch a
        // no-op.
        if (newLogo != null) {
            ImageView logoView = owner.logoView;
            if (logoView != null) {
                logoView.setImageBitmap(newLogo);
                logoView.setVisibility(View.VISIBLE);
            }
        } else {
            ImageView logoView = owner.logoView;
            if (logoView != null) {
                logoView.setVisibility(View.GONE);
            }
        }
    }
}
