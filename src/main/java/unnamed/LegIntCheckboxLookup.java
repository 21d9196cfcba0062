/*
 * Finds the row's checkbox by the checkbox_action id for a lazy holder. The cast fails if that
 * view is not an AppCompatCheckBox.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class LegIntCheckboxLookup extends Lambda implements Function0 {
    public final View rootView;

    public LegIntCheckboxLookup(View view) {
        super(0);
        this.rootView = view;
    }

    @Override
    public Object invoke() {
        return (AppCompatCheckBox) this.rootView.findViewById(R.id.checkbox_action);
    }
}
