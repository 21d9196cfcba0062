/*
 * Finds the row's icon ImageView by id the first time a lazy holder asks for it, and returns null
 * if the view is absent.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public final class IconLookup extends Lambda implements Function0 {
    public final View rootView;

    public IconLookup(View view) {
        super(0);
        this.rootView = view;
    }

    @Override
    public Object invoke() {
        return (ImageView) this.rootView.findViewById(R.id.checkbox_detail_icon);
    }
}
