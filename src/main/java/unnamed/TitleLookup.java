/*
 * Finds the row's title TextView by the checkbox_title id, only when a lazy holder first needs it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TitleLookup extends Lambda implements Function0 {
    public final View rootView;

    public TitleLookup(View view) {
        super(0);
        this.rootView = view;
    }

    @Override
    public Object invoke() {
        return (TextView) this.rootView.findViewById(R.id.checkbox_title);
    }
}
