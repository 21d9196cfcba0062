/*
 * Finds the row's consent status TextView by id for a lazy holder, and returns null if the layout
 * lacks it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class StatusTextLookup extends Lambda implements Function0 {
    public final View rootView;

    public StatusTextLookup(View view) {
        super(0);
        this.rootView = view;
    }

    @Override
    public Object invoke() {
        return (TextView) this.rootView.findViewById(R.id.checkbox_consent_status);
    }
}
