/*
 * Pushes and pops fragments in one container view, putting each added fragment on the back stack
 * and never popping below the first entry. Every add or pop first clears the current fragment's
 * user-visible hint, runs the transaction synchronously, and then marks whichever fragment now
 * fills the container as visible. The animate flag, fixed at construction, decides whether the
 * slide animations are applied.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentNavigator {
    public final AppCompatActivity activity;
    public final FragmentManager fragmentManager;
    public final boolean animate;

    public FragmentNavigator(final AppCompatActivity appCompatActivity, final FragmentManager fragmentManager, final boolean animate) {
        this.activity = appCompatActivity;
        this.animate = animate;
        this.fragmentManager = fragmentManager;
    }

    /**
     * The string s becomes the fragment's tag, so the fragment can later be found with
     * findFragmentByTag.
     */
    public void addFragment(final Fragment fragment, final String s) {
        setFragmentVisible(false);

        String fragmentLogMessage = String.format("\n===\nADDING FRAGMENT %s\nFRAGMENTS: %s \nBACKSTACK ENTRIES: %s\n===\n", fragment, fragmentManager.getFragments(), fragmentManager.getBackStackEntryCount());

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (animate) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        fragmentTransaction.add(R.id.fragmentContainer, fragment, s);
        fragmentTransaction.addToBackStack(null);
        // Commits even after the activity state has been saved; such a change can be lost if the
        // activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
        // Running the transaction now puts the fragment in the container before
        // setFragmentVisible(true) looks it up.
        fragmentManager.executePendingTransactions();

        setFragmentVisible(true);

        String addedLogMessage = String.format("\n===\nFRAGMENT ADDED\nFRAGMENTS: %s \nBACKSTACK ENTRIES: %s\n===\n", fragmentManager.getFragments(), fragmentManager.getBackStackEntryCount());
    }

    /**
     * Same steps as addFragment, for a UrlFragment.
     */
    public void addUrlFragment(final UrlFragment fragment, final String s) {
        setFragmentVisible(false);

        String fragmentLogMessage = String.format("\n===\nADDING FRAGMENT %s\nFRAGMENTS: %s \nBACKSTACK ENTRIES: %s\n===\n", fragment, fragmentManager.getFragments(), fragmentManager.getBackStackEntryCount());

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (animate) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        fragmentTransaction.add(R.id.fragmentContainer, fragment, s);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();

        setFragmentVisible(true);

        String addedLogMessage = String.format("\n===\nFRAGMENT ADDED\nFRAGMENTS: %s \nBACKSTACK ENTRIES: %s\n===\n", fragmentManager.getFragments(), fragmentManager.getBackStackEntryCount());
    }

    /**
     * Pops back to the single root entry of the back stack.
     */
    public void reset() {
        // With 4 entries on the stack, three successful pops leave only the first.
        while (fragmentManager.getBackStackEntryCount() > 1) {
            popFragment();
        }
        setFragmentVisible(true);
    }

    public Fragment currentFragment() {
        return fragmentManager.findFragmentById(R.id.fragmentContainer);
    }

    public void popFragment() {
        // The first back stack entry is never removed.
        if (fragmentManager.getBackStackEntryCount() <= 1) {
            return;
        }

        Fragment fragmentToRemove = fragmentManager.findFragmentById(R.id.fragmentContainer);

        // Without a current fragment there is nothing to remove.
        if (fragmentToRemove == null) {
            return;
        }

        setFragmentVisible(false);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (animate) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        // The fragment is removed explicitly before its back stack entry is popped, and both run
        // immediately so the next lookup sees the result.
        fragmentTransaction.remove(fragmentToRemove);
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();

        fragmentManager.popBackStackImmediate();

        setFragmentVisible(true);
    }

    /**
     * Looks the fragment up through the activity's support fragment manager rather than the stored
     * one; any exception, such as an empty container giving null, is swallowed.
     */
    public final void setFragmentVisible(final boolean isFragmentVisible) {
        try {
            activity
                    .getSupportFragmentManager()
                    .findFragmentById(R.id.fragmentContainer)
                    .setUserVisibleHint(isFragmentVisible);
        } catch (Exception ex) {
            // ignored
        }
    }
}
