package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * A TV screen with a vendor's legitimate-interest checkbox and its status (ToggleClickListener
 * presses it), which its row hands it (CheckboxViewHolder).
 */
public abstract class ToggleFragment extends TvPreferencesFragment {
    public CheckBox checkBox;
    public TextView textView;

    public abstract VendorDetailsViewModel getViewModel();
}
