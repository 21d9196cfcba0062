package unnamed;

/** A TV screen that puts the focus where its D-pad navigation starts. */
public interface FocusableFragment {
    void requestInitialFocus();
}
