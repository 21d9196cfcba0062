package unnamed;

import androidx.fragment.app.Fragment;

/** A screen of the TV preferences that opens others in their right pane (TVPreferencesDialogActivity). */
public abstract class TvPreferencesFragment extends Fragment {
    /** Shows fragment in the right pane; back returns to what showed before. */
    public void showChildFragment(Fragment fragment, String tag) {
        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.view_secondary_container, fragment, tag).addToBackStack(tag).commit();
    }
}
